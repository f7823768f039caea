/*
 * Checks the rules the API jobs rest on, each test with its own SimulationFixture. Refused values
 * are not thrown to the caller: the old value stays and the error is read from NeoErrorManager's
 * last notification. Per-part meshing reads process-wide state, the server's macro-playing flag
 * and AnsweringDialogDisplayer's static answer and asked fields, so each test sets them before the
 * call under test. The last test walks create calls in insertion order and compares each resulting
 * journal line with a template filled with the new object's parent symbol.
 */
package star.surfacewrapper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;
import org.openide.NotifyDescriptor;
import star.base.neo.ClientServerObject;
import star.base.neo.NeoErrorManager;
import star.base.neo.UserException;
import star.common.EnumeratedOptionInput;
import star.meshing.MeshOperationPart;

/**
 * The rules the jobs rest on: refused values, options and children by method, the per-part confirmation, journal lines.
 */
class SurfaceWrapperRulesTest
{
    private final SimulationFixture f = new SimulationFixture();

    @Test
    void featureAngleBelowThirtyAndNegativeFaceCountAreRefusedWithTheirErrors()
    {
        GeometricFeatureAngle angle = f.defaultValue(GeometricFeatureAngle.class);
        angle.setGeometricFeatureAngle(40);
        // 29.9 is below the 30 degree minimum: the call returns without throwing, 40 stays, and a
        // UserException with exactly this message is the last error notified.
        angle.setGeometricFeatureAngle(29.9);
        assertEquals(40, angle.getGeometricFeatureAngle());
        Throwable error = NeoErrorManager.getSingleton().getLastNotified();
        assertInstanceOf(UserException.class, error);
        assertEquals("Minimum feature angle may not be less than 30 degrees).", error.getMessage());

        SmallestDisconnectedSurface smallest = f.defaultValue(SmallestDisconnectedSurface.class);
        // Zero faces is accepted as the lower bound; -1 is refused with an
        // IllegalArgumentException and 0 remains.
        smallest.setNumFaces(0);
        smallest.setNumFaces(-1);
        assertEquals(0, smallest.getNumFaces());
        error = NeoErrorManager.getSingleton().getLastNotified();
        assertInstanceOf(IllegalArgumentException.class, error);
        assertEquals("Number of faces must be >= 0", error.getMessage());
    }

    @Test
    void volumeOfInterestOffersOnlyLargestInternalAndExternalWhenMeshingPerPart()
    {
        GlobalVolumeOfInterestOption option = f.defaultValue(GlobalVolumeOfInterest.class).getVolumeOfInterestOption();
        // Without per-part meshing every volume of interest type is offered, in enum order.
        assertEquals(List.of(GlobalVolumeOfInterestOption.Type.values()), option.getElements());

        // A playing macro skips the per-part confirmation, so enabling it here takes effect
        // directly and narrows the offered types to LARGEST_INTERNAL and EXTERNAL.
        f.sim.getServer().setMacroPlaying(true);
        f.operation().setMeshPartByPart(true);
        assertEquals(List.of(GlobalVolumeOfInterestOption.Type.LARGEST_INTERNAL, GlobalVolumeOfInterestOption.Type.EXTERNAL),
                option.getElements());
    }

    @ParameterizedTest
    @EnumSource(GapClosureOption.Type.class)
    void gapClosureChildrenFollowTheMethod(GapClosureOption.Type method)
    {
        SurfaceWrapperGapClosure gapClosure = f.defaultValue(SurfaceWrapperGapClosure.class);
        gapClosure.setMethod(new EnumeratedOptionInput<>(gapClosure.getGapClosureOption(), method));

        List<Object> expected = new ArrayList<>();
        if (method != GapClosureOption.Type.SEED_POINT) {
            expected.add(gapClosure.getGapClosureSize());
        }
        if (method != GapClosureOption.Type.SIZE) {
            expected.add(gapClosure.getSeedPointManager());
        }
        assertEquals(expected, new ArrayList<>(gapClosure.getChildren()));
    }

    @Test
    void perPartMeshingIsSetDirectlyWhileAMacroPlaysAndOtherwiseOnlyAfterYes()
    {
        SurfaceWrapperAutoMeshOperation operation = f.operation();
        f.sim.getServer().setMacroPlaying(true);
        // Clearing asked first lets the test show that no dialog appeared while the macro plays.
        AnsweringDialogDisplayer.asked = null;
        operation.setMeshPartByPart(true);
        assertTrue(operation.getMeshPartByPart());
        assertNull(AnsweringDialogDisplayer.asked);

        f.sim.getServer().setMacroPlaying(false);
        // With no macro playing a confirmation appears; answering NO keeps per-part meshing on.
        AnsweringDialogDisplayer.answer = NotifyDescriptor.NO_OPTION;
        operation.setMeshPartByPart(false);
        NotifyDescriptor asked = AnsweringDialogDisplayer.asked;
        assertEquals("Confirm Disable Per-Part Meshing", asked.getTitle());
        assertTrue(asked.getMessage().toString().startsWith("Disabling Per-Part Meshing will delete"));
        assertTrue(operation.getMeshPartByPart());

        MeshOperationPart output = (MeshOperationPart) operation.getOutputParts().getObjects().iterator().next();
        SurfaceWrapperApiJobsTest.Heard outputChanged = new SurfaceWrapperApiJobsTest.Heard(output.getChangedObservable());
        // Answering YES turns it off, and the first output part is notified of a change once.
        AnsweringDialogDisplayer.answer = NotifyDescriptor.YES_OPTION;
        operation.setMeshPartByPart(false);
        assertFalse(operation.getMeshPartByPart());
        assertEquals(1, outputChanged.args.size());
    }

    @Test
    void createCallsJournalTheNewObjectFromItsManager()
    {
        SurfaceWrapperAutoMeshOperation operation = f.operation();
        // LinkedHashMap keeps the calls in insertion order, which the expected variable names
        // depend on: the second create on the same manager is numbered 2.
        Map<Supplier<ClientServerObject>, String> calls = new LinkedHashMap<>();
        calls.put(() -> f.contactPrevention().createOneGroupContactPreventionSet(),
                "OneGroupContactPreventionSet contactPreventionSet1 = %s.createOneGroupContactPreventionSet();");
        calls.put(() -> f.contactPrevention().createTwoGroupContactPreventionSet(),
                "TwoGroupContactPreventionSet contactPreventionSet2 = %s.createTwoGroupContactPreventionSet();");
        calls.put(() -> operation.getContactPreventionSet().createPartsOneGroupContactPreventionSet(),
                "PartsOneGroupContactPreventionSet contactPreventionSet1 = %s.createPartsOneGroupContactPreventionSet();");
        calls.put(() -> operation.getContactPreventionSet().createPartsTwoGroupContactPreventionSet(),
                "PartsTwoGroupContactPreventionSet contactPreventionSet2 = %s.createPartsTwoGroupContactPreventionSet();");
        calls.put(() -> operation.getWrapperDefeatureControl().createOneGroupWrapperDefeatureControl(),
                "OneGroupWrapperDefeatureControl wrapperDefeatureControl1 = %s.createOneGroupWrapperDefeatureControl();");
        calls.put(() -> operation.getWrapperDefeatureControl().createTwoGroupWrapperDefeatureControl(),
                "TwoGroupWrapperDefeatureControl wrapperDefeatureControl2 = %s.createTwoGroupWrapperDefeatureControl();");
        calls.put(() -> f.defaultValue(SurfaceWrapperGapClosure.class).getSeedPointManager().createSeedPoint(),
                "GapClosureSeedPoint seedPoint1 = %s.createSeedPoint();");
        calls.put(() -> f.defaultValue(GlobalVolumeOfInterest.class).getVolumeOfInterestSeedPointManager().createSeedPoint(),
                "VolumeOfInterestSeedPoint seedPoint1 = %s.createSeedPoint();");

        for (Map.Entry<Supplier<ClientServerObject>, String> call : calls.entrySet()) {
            ClientServerObject created = call.getKey().get();
            // The template's %s is replaced by the parent's journal symbol, so each create must be
            // the latest journal line, assigned from its manager.
            assertEquals(String.format(call.getValue(), created.getParent().asJournalSymbol()), f.lastJournalLine());
        }
    }
}
