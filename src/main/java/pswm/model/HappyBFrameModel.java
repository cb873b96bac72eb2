package pswm.model;

/**
 * One grid entry: the picture's path (an assets:// uri for built-in entries) and whether it can be
 * picked.
 */
public class HappyBFrameModel {

    public String FramePath;
    public boolean IsAvailable;

    public HappyBFrameModel(String framePath, boolean isAvailable) {
        FramePath = framePath;
        IsAvailable = isAvailable;
    }
}
