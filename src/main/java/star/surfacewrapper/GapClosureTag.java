package star.surfacewrapper;

import star.base.neo.ClientServerObjectKey;
import star.common.InternalTag;

/**
 * An internal tag used for gap closure.
 */
public class GapClosureTag
    extends InternalTag
{

    public GapClosureTag(ClientServerObjectKey key) {
        super(key);
    }

}
