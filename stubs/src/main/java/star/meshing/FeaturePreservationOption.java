// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.EnumeratedOption;

/**
 * Whether an operation keeps the features of its input; the stand-in's two plain choices.
 */
public class FeaturePreservationOption
    extends EnumeratedOption<FeaturePreservationOption.Type>
{
    public enum Type
    {
        NONE, PRESERVE_FEATURES
    }

    public FeaturePreservationOption(ClientServerObjectKey key)
    {
        super(key);
    }
}
