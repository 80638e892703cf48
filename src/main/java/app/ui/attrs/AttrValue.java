/*
 * A mutable record pairing an attribute id and scale with an animated value and a dirty flag.
 */
package app.ui.attrs;

public class AttrValue {
    public float animatedValue;
    public int attrId;
    public boolean dirty;
    public float scale;

    public AttrValue(int attrId, float scale) {
        this.attrId = attrId;
        this.scale = scale;
        this.dirty = false;
    }
}
