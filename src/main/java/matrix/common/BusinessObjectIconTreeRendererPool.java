package matrix.common;

import matrix.util.ObjectPool;
import matrix.util.Recyclable;

/**
 * Holds the BusinessObjectIconTreeRenderers for the trees to use.
 * It is better to just return renderers you're not using or
 * could not use again soon.
 */
public class BusinessObjectIconTreeRendererPool extends ObjectPool
{

  protected Object create()
  {
    return new BusinessObjectIconTreeRenderer();
  }

    /**
     * Recycles the object before it is reused.
     */
  protected boolean validate(Object object)
  {
    if (object instanceof Recyclable){
        return ((Recyclable)object).recycle();
    }
    return false;
  }

  /**
   * Renderers hold nothing to release when the pool drops them.
   */
  protected void expire(Object object)
  {
  }

  public BusinessObjectIconTreeRenderer borrowRenderer()
  {
    // The cast holds because create() only makes BusinessObjectIconTreeRenderer.
    return (BusinessObjectIconTreeRenderer)this.checkOut();
  }

  public void returnRenderer(BusinessObjectIconTreeRenderer object)
  {
    // Drops any fixed preferred size before the renderer goes back to the pool.
    object.setPreferredSize(null);
    super.checkIn(object);
  }

}
