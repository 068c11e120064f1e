// Stand-in for the app's backend: not part of the app; a small local replacement server for tests and manual runs.
package standin.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Small PNG images made in code for the image URLs the data names (covers, comic pages, ads,
 * avatars): a colour taken from the path, with a lighter band across the middle, so that
 * different images look different.
 */
public final class Png {
    private Png() {
    }

    /** The size of an image by the first segment of its path under /img/. */
    static int[] sizeFor(String kind) {
        return switch (kind) {
            case "cover" -> new int[]{120, 160};
            case "comic" -> new int[]{360, 500};
            case "ad" -> new int[]{360, 180};
            case "avatar", "category", "comic-category" -> new int[]{96, 96};
            default -> new int[]{120, 120};
        };
    }

    public static byte[] forPath(String path) {
        int slash = path.indexOf('/');
        int[] size = sizeFor(slash < 0 ? "" : path.substring(0, slash));
        return make(size[0], size[1], path.hashCode());
    }

    public static byte[] make(int w, int h, int seed) {
        int r = 64 + ((seed >>> 16) & 0x7f), g = 64 + ((seed >>> 8) & 0x7f), b = 64 + (seed & 0x7f);
        byte[] raw = new byte[h * (1 + w * 3)];
        int p = 0;
        for (int y = 0; y < h; y++) {
            raw[p++] = 0; // filter: none
            boolean band = y > h * 2 / 5 && y < h * 3 / 5;
            for (int x = 0; x < w; x++) {
                raw[p++] = (byte) (band ? 255 - (255 - r) / 3 : r);
                raw[p++] = (byte) (band ? 255 - (255 - g) / 3 : g);
                raw[p++] = (byte) (band ? 255 - (255 - b) / 3 : b);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        d.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = new byte[13];
        put32(ihdr, 0, w);
        put32(ihdr, 4, h);
        ihdr[8] = 8;  // bit depth
        ihdr[9] = 2;  // colour type: RGB
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        put32(len, 0, data.length);
        out.writeBytes(len);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] c = new byte[4];
        put32(c, 0, (int) crc.getValue());
        out.writeBytes(c);
    }

    private static void put32(byte[] a, int off, int v) {
        a[off] = (byte) (v >>> 24);
        a[off + 1] = (byte) (v >>> 16);
        a[off + 2] = (byte) (v >>> 8);
        a[off + 3] = (byte) v;
    }
}
