/*
 * Holds the surface wrapper meshing switches as named properties and drives a leak detection
 * session on a surface representation. Starting a session issues a command, resolves the detector
 * from the key returned in the response, and journals the call together with that result. Ending a
 * session journals the call and issues a second command. Afterwards the active detector is read as
 * a named child. The statistics manager is fetched the same way as the detector, through a command
 * response. journalChild maps the detector and its options children to their getter expressions.
 */
package star.surfacewrapper;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoProperty;
import star.common.Model;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.meshing.SurfaceMeshWidget;
import star.meshing.SurfaceRep;

@StarBean(
        display = "Surface Wrapper",
        hint = "Surface wrapper")
public class SurfaceWrapperMeshingModel extends Model {

    public SurfaceWrapperMeshingModel(ClientServerObjectKey key) {
        super(key);
    }

    /**
     * The response must carry a "LeakDetector" key that resolves through this object's registry.
     * The resolved object is cast to LeakDetector and passed to methodToJournal, together with its
     * class, as the call's return value.
     */
    public LeakDetector beginLeakDetection( SurfaceRep rep, SurfaceMeshWidget widget ) {
        NeoProperty args = new NeoProperty();
        args.put( "SurfaceRep", rep );
        args.put( "SurfaceMeshWidget", widget );
        NeoProperty response = execute( "BeginLeakDetection", args );
        ClientServerObjectKey key = response.getObjectKey("LeakDetector", getObjectRegistry());
        LeakDetector ld = (LeakDetector) key.getObject();
        NeoJournableArgument[] args_array = { rep, widget };
        methodToJournal( "beginLeakDetection", args_array, ld, LeakDetector.class);
        return ld;
    }

    /**
     * Checks the named child rather than the object returned by beginLeakDetection, so the result
     * reflects whatever that lookup currently returns.
     */
    public boolean isLeakDetectionActive() {
        return getLeakDetector() != null;
    }

    /**
     * The journal entry comes first and the command second, the opposite order from
     * beginLeakDetection.
     */
    public void endLeakDetection() {
        methodToJournal("endLeakDetection");
        execute( "EndLeakDetection" );
    }

    public LeakDetector getLeakDetector() {
        return (LeakDetector) getClientServerObject("LeakDetector");
    }
    
    public LeakDetectorOptions getLeakDetectorOptions() {
        return (LeakDetectorOptions) getClientServerObject("LeakDetectorOptions");
    }

    public WrapperStatisticsManager getWrapperStatManager() {
        // Each call issues the command and adds a journal entry, so repeated calls repeat both;
        // the empty argument array journals a call with no parameters.
        NeoProperty response = execute( "GetWrapperStatisticsManager" );
        ClientServerObjectKey key = response.getObjectKey("WrapperStatManager", getObjectRegistry());
        WrapperStatisticsManager statMan = (WrapperStatisticsManager) key.getObject();
        NeoJournableArgument[] args_array = {};
        methodToJournal("getWrapperStatManager", args_array, statMan, WrapperStatisticsManager.class);
        return statMan;
    }
    
    
    
    @StarBeanProperty(
            display = "Do Curvature Refinement",
            hint = "Refine based on curvature during surface wrapping"
            )
    public boolean getDoCurvatureRefinement() {
        return getBoolean("DoCurvatureRefinement");
    }
    
    public void setDoCurvatureRefinement( boolean newValue ) {
        set("DoCurvatureRefinement", newValue);
    }
    @StarBeanProperty(
            display = "Do Proximity Refinement",
            hint = "Refine based on proximty during surface wrapping"
            )
    public boolean getDoProximityRefinement() {
        return getBoolean("DoProximityRefinement");
    }
    
    public void setDoProximityRefinement( boolean newValue ) {
        set("DoProximityRefinement", newValue);
    }
    
    @StarBeanProperty(
            display = "Do Gap Closure",
            hint = "Use automatic gap closure during surface wrapping"
            )
    public boolean getDoGapClosure() {
        return getBoolean("DoGapClosure");
    }
    
    public void setDoGapClosure( boolean newValue ) {
        set("DoGapClosure", newValue);
    }
    
    @StarBeanProperty(
            display = "Do Wrapper Mesh Alignment",
            hint = "Generate initial wrapping mesh aligned with a specified location"
            )
    public boolean getDoWrapperMeshAlignment() {
        return getBoolean("DoWrapperMeshAlignment");
    }
    
    public void setDoWrapperMeshAlignment( boolean newValue ) {
        set("DoWrapperMeshAlignment", newValue);
    }

    /**
     * Alias for setDoWrapperMeshAlignment; both write the "DoWrapperMeshAlignment" property.
     */
    public void setDoMeshAlignment(boolean value) {
        setDoWrapperMeshAlignment(value);
    }

    /**
     * Alias reading the same property as getDoWrapperMeshAlignment.
     */
    public boolean getDoMeshAlignment() {
        return getDoWrapperMeshAlignment();
    }

    public void setWriteStandaloneInput(boolean newValue) {
        set("WriteStandaloneInput", newValue);
    }

    /**
     * Stored as a raw string; no parsing or checking happens here.
     */
    public void setAdvancedOptions(String newValue) {
        set("AdvancedOptions", newValue);
    }
    
    @Override
    public String journalChild( ClientServerObject child ) {
        // Identity checks against the two child lookups; other children take the superclass
        // result, which replaces this prefix.
        String j = asJournalSymbol() + ".";
        if (child == getLeakDetector())
        {
            j = j + "getLeakDetector()";
        }
        else if ( child == getLeakDetectorOptions() ) {
            j = j + "getLeakDetectorOptions()";
        }
        else 
            j = super.journalChild(child);
        return j;
    }    

}
