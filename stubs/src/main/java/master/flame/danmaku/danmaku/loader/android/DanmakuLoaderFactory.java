// Replacement for DanmakuFlameMaster's DanmakuLoaderFactory (not served here): only create(TAG_BILI/TAG_ACFUN).
package master.flame.danmaku.danmaku.loader.android;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.parser.IDataSource;
import master.flame.danmaku.danmaku.parser.android.AndroidFileSource;

public class DanmakuLoaderFactory {
    public static final String TAG_BILI = "bili";
    public static final String TAG_ACFUN = "acfun";

    private DanmakuLoaderFactory() {
    }

    /** A loader for the given format tag, or null for an unknown tag. */
    public static ILoader create(String tag) {
        if (TAG_BILI.equalsIgnoreCase(tag) || TAG_ACFUN.equalsIgnoreCase(tag)) return new StreamLoader();
        return null;
    }

    /**
     * Both formats are parsed by the app's own parser, so the loader only buffers the bytes and
     * hands them on as an AndroidFileSource.
     */
    private static final class StreamLoader implements ILoader {
        private AndroidFileSource source;

        @Override
        public void load(InputStream in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream stream = in) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = stream.read(buf)) != -1) out.write(buf, 0, n);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read danmaku data", e);
            }
            source = new AndroidFileSource(new ByteArrayInputStream(out.toByteArray()));
        }

        @Override
        public IDataSource<?> getDataSource() {
            return source;
        }
    }
}
