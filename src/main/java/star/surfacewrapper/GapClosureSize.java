/*
 * Size control, either relative to parts or absolute, for the holes the wrapper can close. It
 * takes its place among the orderable mesh controls through the constant order 40.
 */
package star.surfacewrapper;

import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;
import star.meshing.OrderableMeshControl;
import star.meshing.PartsRelativeOrAbsoluteSize;

@StarBean(display = "Gap Closure Size",
          hint = "Specifies the size of holes that the wrapper can close.")

public class GapClosureSize
    extends PartsRelativeOrAbsoluteSize
    implements OrderableMeshControl
{
    /**
     * The order of the gap closure size among orderable mesh controls.
     */
    static public final int ORDER = 40;

    public GapClosureSize(ClientServerObjectKey key) {
        super(key);
    }

    /**
     * @see star.meshing.OrderableMeshControl#getOrder()
     */
    @Override
    public int getOrder()
    {
        return ORDER;
    }

}
