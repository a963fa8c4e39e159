/*
 * Walks an Iterable over and over: at the end of a pass, next returns null once and then restarts
 * from the first element.
 */
package ru.gardera.autoRegain.tasks;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

public class RepeatIterator<E> {
	private Iterable<E> iterable;
	private Iterator<E> iterator;

	public RepeatIterator(Iterable<E> iterable) {
		this.iterable = iterable;
		iterator = this.iterable.iterator();
	}

	public boolean hasNext() {
		return iterator.hasNext();
	}

	public E next() {
		if (!hasNext()) {
			reset();
			return null;
		}
		try {
			return iterator.next();
		} catch (ConcurrentModificationException e) {
			reset();
			if (!hasNext()) return null;
			return iterator.next();
		}
	}
	
	public void reset() {
		iterator = iterable.iterator();
	}
}
