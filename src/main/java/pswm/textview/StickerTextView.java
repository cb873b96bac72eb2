package pswm.textview;

/**
 * The type of the editor's sticker-text field, which the editor never fills.
 */
public class StickerTextView {
}
