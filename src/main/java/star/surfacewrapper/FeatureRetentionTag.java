package star.surfacewrapper;

import star.base.neo.ClientServerObjectKey;
import star.common.InternalTag;

/**
 * An internal tag used for feature retention
 */

public class FeatureRetentionTag
    extends InternalTag
{
    /**
     * Constructor for the FeatureRetentionTag class.
     */
    public FeatureRetentionTag(ClientServerObjectKey key) {
        // Adds no state or behaviour to InternalTag.
        super(key);
    }

}
