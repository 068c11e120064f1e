// Stand-in for the app's backend: not part of the app; a small local replacement server for tests and manual runs.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The reader's downloads, fetched from the host's root by file name (host + "/" + name): the font
 * files of the font dialog (a copy of a font this machine has, served under the name asked for)
 * and the background pictures of the image styles (a solid picture in the style's colour). Both
 * lists are in standin-readsetting.json; a name not listed is not there (404).
 */
final class ReadSettingApi {

    static final String RESOURCE = "/standin-readsetting.json";

    private ReadSettingApi() {
    }

    static void register(Router r, State s) {
        JsonObject data = load();
        for (JsonElement f : J.arr(data, "fonts")) {
            String name = f.getAsString();
            r.raw("GET", "/" + name, (req, ex) -> {
                Path font = machineFont(data, name);
                if (font == null) throw ApiError.notFound("no font on this machine for " + name);
                StandInServer.send(ex, 200, name.endsWith(".otf") ? "font/otf" : "font/ttf", Files.readAllBytes(font));
            });
        }
        for (JsonObject b : J.objects(data, "backgrounds")) {
            String name = J.str(b, "file", "");
            Color color = Color.decode(J.str(b, "color", "#FFFFFF"));
            r.raw("GET", "/" + name, (req, ex) -> StandInServer.send(ex, 200, "image/jpeg", jpeg(color)));
        }
    }

    /** A font file of the machine, of the asked type if it has one (.ttf or .otf), the first by path. */
    static Path machineFont(JsonObject data, String name) throws IOException {
        String type = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        List<Path> fonts = new java.util.ArrayList<>();
        for (JsonElement d : J.arr(data, "fontDirs")) {
            Path dir = Paths.get(d.getAsString());
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> walk = Files.walk(dir)) {
                fonts.addAll(walk.filter(p -> {
                    String n = p.getFileName().toString().toLowerCase();
                    return Files.isRegularFile(p) && (n.endsWith(".ttf") || n.endsWith(".otf"));
                }).sorted(Comparator.comparing(Path::toString)).collect(Collectors.toList()));
            }
        }
        for (Path p : fonts) if (p.getFileName().toString().toLowerCase().endsWith("." + type)) return p;
        return fonts.isEmpty() ? null : fonts.get(0);
    }

    /** A 360 x 640 picture of one colour. */
    static byte[] jpeg(Color color) throws IOException {
        BufferedImage img = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    private static JsonObject load() {
        return J.load(RESOURCE);
    }
}
