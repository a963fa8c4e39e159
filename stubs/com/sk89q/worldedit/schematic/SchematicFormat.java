// Replacement for WorldEdit (not served here): only what AutoRegain and the stand-in server call, doing the real work.
package com.sk89q.worldedit.schematic;

import com.sk89q.worldedit.CuboidClipboard;
import com.sk89q.worldedit.Vector;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Scanner;

import org.bukkit.Material;

/** Keeps a clipboard as text: its size, its origin, then each block's material ("-" for none). */
public class SchematicFormat {

    private static final SchematicFormat FORMAT = new SchematicFormat();

    public static SchematicFormat getFormat(String lookupName) {
        return lookupName.equals("mcedit") ? FORMAT : null;
    }

    /**
     * Writes plain text lines, the size, the origin, then one material name or "-" per block,
     * unlike WorldEdit's MCEdit format, which stores gzipped NBT, so neither can read the other's
     * files.
     */
    public void save(CuboidClipboard clipboard, File file) throws IOException {
        StringBuilder text = new StringBuilder();
        for (Vector v : new Vector[]{clipboard.getSize(), clipboard.getOrigin()})
            text.append(v.getBlockX()).append(' ').append(v.getBlockY()).append(' ').append(v.getBlockZ()).append('\n');
        for (Vector offset : clipboard.offsets()) {
            Material type = clipboard.getBlock(offset);
            text.append(type == null ? "-" : type.name()).append('\n');
        }
        Files.writeString(file.toPath(), text);
    }

    public CuboidClipboard load(File file) throws IOException {
        try (Scanner in = new Scanner(file)) {
            CuboidClipboard clipboard = new CuboidClipboard(new Vector(in.nextInt(), in.nextInt(), in.nextInt()),
                    new Vector(in.nextInt(), in.nextInt(), in.nextInt()));
            for (Vector offset : clipboard.offsets()) {
                String type = in.next();
                if (!type.equals("-")) clipboard.setBlock(offset, Material.valueOf(type));
            }
            return clipboard;
        }
    }
}
