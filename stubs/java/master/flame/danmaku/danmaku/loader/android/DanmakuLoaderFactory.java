package master.flame.danmaku.danmaku.loader.android;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.parser.IDataSource;

// Stand-in for DanmakuFlameMaster's DanmakuLoaderFactory (library not served): the loader reads the
// whole stream and hands it to the parser as an InputStream data source.
public class DanmakuLoaderFactory {
    public static final String TAG_BILI = "bili";

    /**
     * Ignores the tag and makes a new loader per call; the library returns a shared Bili or AcFun
     * loader by tag, else null.
     */
    public static ILoader create(String tag) {
        return new StreamLoader();
    }

    private static class StreamLoader implements ILoader {
        private IDataSource<InputStream> dataSource;

        @Override
        public void load(InputStream stream) throws IllegalDataException {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = stream.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                stream.close();
                final byte[] bytes = out.toByteArray();
                dataSource = () -> new ByteArrayInputStream(bytes);
            } catch (IOException e) {
                throw new IllegalDataException(e);
            }
        }

        @Override
        public IDataSource<?> getDataSource() {
            return dataSource;
        }
    }
}
