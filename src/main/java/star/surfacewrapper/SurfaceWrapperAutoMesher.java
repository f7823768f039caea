/*
 * Configures a surface wrapper mesher by writing named boolean properties on this object, and
 * starts or stops a part-level leak detection session. Session control issues named commands
 * through execute and records each call with methodToJournal. The active leak detector and the
 * options manager are looked up as named child objects. journalChild maps those two children back
 * to their getter expressions when they are written to the journal.
 */
package star.surfacewrapper;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoProperty;
import star.locale.annotation.StarBean;
import star.meshing.OrderableAutoMesher;
import star.meshing.PartRepresentation;
import star.meshing.PartSurfaceMeshWidget;
import star.meshing.SurfaceAutoMesher;

@StarBean(
        display = "Surface Wrapper",
        hint = "Surface Wrapper")
public class SurfaceWrapperAutoMesher extends SurfaceAutoMesher implements OrderableAutoMesher {

    /**
     * Shared key, so getRunGlobalIfLocalFails and setRunGlobalIfLocalFails read and write the same
     * property.
     */
    public static final String RUN_GLOBAL_IF_LOCAL_FAILS = "RunGlobalIfLocalFails";
    /**
     * Value returned by getOrder for OrderableAutoMesher; the gap closure control reports 40.
     */
    private static final int ORDER = 50;

    public SurfaceWrapperAutoMesher(ClientServerObjectKey key) {
        super(key);
    }

    public int getOrder() {
        return ORDER;
    }
    
    /**
     * The command runs before the journal entry is written, so if execute throws, no journal
     * record is made.
     */
    public void beginPartLeakDetection( PartRepresentation rep, PartSurfaceMeshWidget widget ) {
        NeoProperty args = new NeoProperty();
        args.put( "PartRepresentation", rep );
        args.put( "PartSurfaceMeshWidget", widget );
        execute( "BeginPartLeakDetection", args );
        NeoJournableArgument[] args_array = { rep, widget };
        methodToJournal( "beginPartLeakDetection", args_array );
    }

    /**
     * Active means the named child lookup currently returns a non-null object.
     */
    public boolean isPartLeakDetectionActive() {
        return getLeakDetector() != null;
    }

    /**
     * Unlike the begin call, the journal entry is written before the command is issued.
     */
    public void endPartLeakDetection() {
        methodToJournal("endPartLeakDetection");
        execute( "EndPartLeakDetection" );
    }

    public PartLeakDetector getLeakDetector() {
        return (PartLeakDetector) getClientServerObject("PartLeakDetector");
    }
    
    public MeshPartAndLeakDetectorOptionsManager getOptionsPairManager() {
        return (MeshPartAndLeakDetectorOptionsManager) getClientServerObject("LeakDetectorOptionsManager");
    }
    
    public void setDoGapClosure(boolean newValue) {
        set("DoGapClosure", newValue);
    }

    public void setDoWrapperMeshAlignment(boolean newValue) {
        set("DoWrapperMeshAlignment", newValue);
    }
    
    public void setDoCurvatureRefinement(boolean newValue) {
        set("DoCurvatureRefinement", newValue);
    }

    public void setDoProximityRefinement(boolean newValue) {
        set("DoProximityRefinement", newValue);
    }
    
    public void setDoPartialWrapping(boolean newValue) {
        set("DoPartialWrapping", newValue);
    }

    public boolean getRunGlobalIfLocalFails() {
        return getBoolean( RUN_GLOBAL_IF_LOCAL_FAILS );
    }

    public void setRunGlobalIfLocalFails( boolean val ) {
        set(RUN_GLOBAL_IF_LOCAL_FAILS, val );
    }
    
    public void setCreateContacts(boolean val) {
        set("CreateContacts", val );
    }

    @Override
    public String journalChild( ClientServerObject child ) {
        // Children are matched by identity against the current lookups, so the leak detector
        // journals as this symbol plus ".getLeakDetector()". Any other child is delegated to the
        // superclass, whose result replaces the prefix built here.
        String j = asJournalSymbol() + ".";
        if (child == getLeakDetector())
        {
            j = j + "getLeakDetector()";
        }
        else if ( child == getOptionsPairManager() ) {
            j = j + "getOptionsPairManager()";
        }
        else 
            j = super.journalChild(child);
        return j;
    }    

}
