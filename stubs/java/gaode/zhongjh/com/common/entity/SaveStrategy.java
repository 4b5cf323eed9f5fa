package gaode.zhongjh.com.common.entity;

// Stand-in for AlbumCameraRecorder's SaveStrategy (library not served): where captured files would go.
public class SaveStrategy {
    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public SaveStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
