package pswm.model;

/**
 * The top level of a template folder's an_layout.json.
 */
public class HappyBModelWrap {

    public HappyBTextModel frame_0;
}
