/*
 * Swing sub-panel for picking, placing and deleting leak-detection points in a 3D scene: one
 * source point and the target points held by the LeakDetector. The chooser combo box, the scene
 * select widget and the draggable point widget all route through setCurrentPoint. That method
 * syncs the coordinate editor, the widget position and axis locks, and whether the delete buttons
 * are enabled. Points the detector reports as added or deleted are replayed on the Swing event
 * thread, keeping the chooser and the scene pick list in step. enter() and leave() install and
 * remove the scene widgets, and onClose() detaches everything.
 */
package star.surfacewrapper.ui;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import star.base.neo.BooleanVector;
import star.base.neo.DoubleVector;
import star.base.neo.NeoComboBox;
import star.base.neo.NeoGui;
import star.base.neo.NeoObserver;
import star.base.neo.NeoSubject;
import star.common.ui.XYZLockedEditor;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.meshing.ui.BasicAction;
import star.meshing.ui.SurfaceMeshWidgetPane;
import star.surfacewrapper.LeakDetector;
import star.surfacewrapper.LeakDetectorPoint;
import star.surfacewrapper.PartLeakDetector;
import star.vis.EdtUtils;
import star.vis.PointNotifier;
import star.vis.Scene;
import star.vis.scenegraph.ui.PointWidget;
import star.vis.scenegraph.ui.SelectWidget;

public class LeakDetectionPointsPanel extends SurfaceMeshWidgetPane implements LeakDetectionPanel.SubPanel 
{
    /**
     * Key returned by getPersistenceKey.
     */
    private static final String DND_KEY = "LeakDetectionPointsPanel";
    @StarField("Point Coordinates")
    private static final String ACTIVE_POINTCOORD = Localizer.getField("ACTIVE_POINTCOORD");

    @StarField("New Target Point")
    private static final String CREATE_TARGET = Localizer.getField("CREATE_TARGET");
    @StarField("Target Points from Seed Points")
    private static final String CREATE_ALL_TARGET = Localizer.getField("CREATE_ALL_TARGET");
    @StarField("Create a new target point for leak path detection")
    private static final String CREATE_TARGET_TIP = Localizer.getField("CREATE_TARGET_TIP");
    @StarField("Create one target point for each wrapper volume of interest seed point")
    private static final String CREATE_ALL_TARGET_TIP = Localizer.getField("CREATE_ALL_TARGET_TIP");
    @StarField("Delete All Target Points")
    private static final String DELETE_ALL_TARGET =
            Localizer.getField("DELETE_ALL_TARGET");
    @StarField("Delete all target points")
    private static final String DELETE_ALL_TARGET_TIP =
            Localizer.getField("DELETE_ALL_TARGET_TIP");
    @StarField("Delete Current Target Point")
    private static final String DELETE_TARGET = Localizer.getField("DELETE_TARGET");
    @StarField("Delete the currently selected target point")
    private static final String DELETE_TARGET_TIP =
            Localizer.getField("DELETE_TARGET_TIP");
    @StarField("Current Point")
    private static final String CURRENT_POINT = Localizer.getField("CURRENT_POINT");
    @StarField("Locate Points")
    private static final String LOCATE_POINTS_LABEL = Localizer.getField("LOCATE_POINTS_LABEL");

    @StarField("None")
    private static final String NO_POINT_SELECTED = Localizer.getField("NO_POINT_SELECTED");

    private LeakDetectionPanel _leakPanel = null;
    private LeakDetector _leakDetector = null;

    private Scene _scene = null;
    private XYZLockedEditor _coordEditor = null;
    /**
     * Point being edited, or null while the chooser shows its NO_POINT_SELECTED entry; it is kept
     * across leave() so enter() can reinstall the point widget on it.
     */
    private LeakDetectorPoint _currentPoint = null;
    /**
     * Records whether the point widget has _pointWidgetChangeObserver attached, so show and hide
     * each happen only once per transition.
     */
    private boolean _pointWidgetVisible = false;

    private PointWidgetChangeObserver _pointWidgetChangeObserver =
      new PointWidgetChangeObserver();

    private PointSelectHandler _selectHandler = new PointSelectHandler();
    private PointAddedObserver _pointAddedObserver = new PointAddedObserver();
    private PointDeletedObserver _pointDeletedObserver = new PointDeletedObserver();

    private NeoComboBox _currentPointChooser = null;

    private JButton _deleteTargetPointButton = null;
    private JButton _deleteAllTargetPointsButton = null;

    /**
     * Guards enter() and leave() so repeated calls do not add or remove the scene widgets twice.
     */
    private boolean _active = false;

    private PointWidget _pointWidget = null;
    private SelectWidget _selectWidget = null;

    public LeakDetectionPointsPanel(LeakDetectionPanel leakPanel, LeakDetector leakDetector, Scene scene) {
      super(leakPanel, LOCATE_POINTS_LABEL);
      _leakPanel = leakPanel;
      _leakDetector = leakDetector;
      _scene = scene;
      makePanel();

      // Chooser order after this block: index 0 is the NO_POINT_SELECTED entry added in makePanel,
      // index 1 the source point drawn blue, then each existing target drawn red; the item
      // listener relies on index 0 meaning no point.
      displayLeakDetectorPoint(_leakDetector.getSourcePoint(), 0, 0, 1);
      _currentPointChooser.addItem(_leakDetector.getSourcePoint());
      for (LeakDetectorPoint p : _leakDetector.getTargetPoints()) {
        displayLeakDetectorPoint(p, 1, 0, 0);
        _currentPointChooser.addItem(p);
      }

      // From here on, points added to or deleted from the detector are mirrored into the chooser
      // and pick list by these observers, which onClose() removes.
      _leakDetector.getPointAddedObservable().
            addObserver(_pointAddedObserver);
      _leakDetector.getPointDeletedObservable().
            addObserver(_pointDeletedObserver);

      // The editor stays disabled until setCurrentPoint receives a non-null point.
      _coordEditor.setEnabled(false);
    }

    /**
     * Makes the point visible with the given RGB colour and a fixed radius of 5.0; callers pass
     * (0,0,1) for the source and (1,0,0) for targets.
     */
    private void displayLeakDetectorPoint(LeakDetectorPoint pt, double r, double g, double b) {
        pt.setDisplay(true);
        pt.setColor(new DoubleVector(new double[] {r, g, b}));
        pt.setRadius(5.0);
    }

    public String getPersistenceKey() {
      return DND_KEY;
    }

    @Override
    public String getOptionName() {
      return LOCATE_POINTS_LABEL;
    }

    /**
     * Attaching the change observer while showing lets drags in the scene reach
     * PointWidgetChangeObserver; the flag stops it being attached twice.
     */
    private void showPointWidget() {
      if (!_pointWidgetVisible) {
        _pointWidgetVisible = true;
        getPointWidget().show(_pointWidgetChangeObserver);
      }
    }

    private void hidePointWidget() {
      if (_pointWidgetVisible) {
        _pointWidgetVisible = false;
        getPointWidget().hide(_pointWidgetChangeObserver);
      }
    }

    /**
     * Only the source and target points can be picked in the scene; the list is rebuilt on entry
     * and after every add or delete, so removed points stop being pickable.
     */
    private void updatePickList() {
        List<LeakDetectorPoint> points = new ArrayList<LeakDetectorPoint>();
        points.add(_leakDetector.getSourcePoint());
        points.addAll(_leakDetector.getTargetPoints());
        getSelectWidget().setClientServerObjectPickList(points);
    }

    /**
     * The pick list is refreshed before the select widget is pushed to the front of the interactor
     * and starts reporting selections to _selectHandler.
     */
    private void enablePointSelection()
    {
        updatePickList();
        getSelectWidget().getSelectionChangedObservable().addObserver(_selectHandler);
        _scene.getDrawableIteractor().addFirst(getSelectWidget());
    }

    private void disablePointSelection()
    {
        getSelectWidget().getSelectionChangedObservable().deleteObserver(_selectHandler);
        _scene.getDrawableIteractor().removeWidget(getSelectWidget());
    }

    @Override
    public void enter() {
      if (!_active) {
        // Entering switches the mesh overlay off and, when a point was current at the last
        // leave(), reopens the point widget on it.
        _active = true;

        setVisible( true );

        _scene.setMeshOverrideMode( Scene.MESH_OFF );
        // If _currentPoint is not null, then we saved it from a previous call to leave().
        // Reinstall the PointWidget
        if (_currentPoint != null && !_pointWidgetVisible) {
            // Coordinates and locks are read before showPointWidget and written back after it, so
            // the stored position is what the widget and editor end up showing.
            double[] coord = _currentPoint.getCoordinates().toDoubleArray();
            boolean[] lock = _currentPoint.getCoordinatesLocked().toBooleanArray();
            showPointWidget();
            _currentPoint.setCoordinates(new DoubleVector(coord));
            getPointWidget().lockAxes(lock, coord);
            getPointWidget().setPosition(new DoubleVector(coord));
            _scene.updatePipeline();
            _coordEditor.setValue(0, coord);
        }

          enablePointSelection();
      }
    }

    @Override
    public void leave()
    {
      if (_active) {
        // The point widget is hidden but _currentPoint is kept, which enter() uses to restore the
        // editing state.
        _active = false;

        setVisible( false );

        hidePointWidget();
        disablePointSelection();
      }
    }

    @Override
    public String toString() {
      return getOptionName();
    }

    /**
     * A null point resets the chooser to index 0 and disables the editor and delete buttons. A
     * non-null point copies its coordinates and axis locks into the point widget and the editor,
     * then selects it in the chooser. That selection fires the item listener, which calls back
     * here with the same point and passes straight through the identity check.
     */
    public void setCurrentPoint(LeakDetectorPoint p) {
        if (_currentPoint != p) {
            hidePointWidget();
            _currentPoint = p;
            if (_currentPoint == null) {
                hidePointWidget();
                _currentPointChooser.setSelectedIndex(0);  // Should be the "NO_POINT_SELECTED" item
                _coordEditor.setEnabled(false);
                _deleteTargetPointButton.getAction().setEnabled(false);
                if (_deleteAllTargetPointsButton != null) {
                    _deleteAllTargetPointsButton.getAction().setEnabled(false);
                }
            } else {
                double[] coord = _currentPoint.getCoordinates().toDoubleArray();
                boolean[] lock = _currentPoint.getCoordinatesLocked().toBooleanArray();
                showPointWidget();
                getPointWidget().lockAxes(lock, coord);
                getPointWidget().setPosition(new DoubleVector(coord));
                _scene.updatePipeline();
                _coordEditor.setEnabled(true);
                _coordEditor.setValue(0, coord);
                _coordEditor.lockAxes(0, lock);
                _coordEditor.setValue(0, coord);
                _currentPointChooser.setSelectedItem(p);

                // We don't allow the deletion of the source point. 
                if (_currentPoint == _leakDetector.getSourcePoint()) {
                    _deleteTargetPointButton.getAction().setEnabled(false);
                    if (_deleteAllTargetPointsButton != null) {
                        _deleteAllTargetPointsButton.getAction().setEnabled(false);
                    }
                } else if (_leakDetector.getTargetPoints().size() > 1) {
                    _deleteTargetPointButton.getAction().setEnabled(true);
                    if (_deleteAllTargetPointsButton != null) {
                        _deleteAllTargetPointsButton.getAction().setEnabled(true);
                    }
                }
            }
        }

        // This runs even when the point is unchanged, keeping the scene selection in line with
        // whichever control made the call.
        getSelectWidget().setSelectedClientServerObject(_currentPoint);
    }

    @Override
    public void onClose() {
        // Detaches the detector observers and the widget listener, then removes and finishes
        // whichever widgets were created; a widget never created is skipped.
        _leakDetector.getPointAddedObservable().deleteObserver(_pointAddedObserver);
        _leakDetector.getPointDeletedObservable().deleteObserver(_pointDeletedObserver);
        getPointWidget().hide(_pointWidgetChangeObserver);
        if (_selectWidget != null) {
            _scene.getDrawableIteractor().removeWidget(_selectWidget);
            _selectWidget.finish();
        }
        if (_pointWidget != null) {
            _scene.getDrawableIteractor().removeWidget(_pointWidget);
            _pointWidget.finish();
        }
    }

    /**
     * Creates a target on the detector, draws it red and makes it current, so the editor and point
     * widget are ready to place it.
     */
    public void createTargetPoint() {
        LeakDetectorPoint p = _leakDetector.newLeakTargetPoint();
        displayLeakDetectorPoint(p, 1, 0, 0);
        setCurrentPoint(p);
    }

    public void deleteTargetPoint() {
        // The chooser entry and pick list are updated by PointDeletedObserver, not here; when one
        // target remains afterwards, both delete actions are switched off.
        if (_currentPoint != null) {
            _leakDetector.deleteLeakTargetPoint(_currentPoint);
            if (_leakDetector.getTargetPoints().size() == 1) {
                _deleteTargetPointButton.getAction().setEnabled(false);
                if (_deleteAllTargetPointsButton != null) {
                    _deleteAllTargetPointsButton.getAction().setEnabled(false);
                }
            }
        }
    }

    /**
     * The create-all and delete-all controls exist only for a PartsLeakDetectionPanel; otherwise
     * _deleteAllTargetPointsButton stays null, hence the null checks around it.
     */
    private final boolean isPartsPanel() {
        return _leakPanel instanceof PartsLeakDetectionPanel;
    }

    private final void makePanel() {
      // Panel for parameter entry
      _coordEditor = new XYZLockedEditor(1, ACTIVE_POINTCOORD);
      // Typed edits are pushed into the current point's coordinates and locks, then mirrored into
      // the point widget; the editor is enabled only while a point is current.
      _coordEditor.getEditedObservable().addObserver(
          new Observer() {
              public void update(Observable observable, Object arg) {
                  double[] coord = _coordEditor.getValue(0);
                  boolean[] axesLock = _coordEditor.getLockedAxes(0);
                  _currentPoint.setCoordinates(new DoubleVector(coord));
                  _currentPoint.setCoordinatesLocked(new BooleanVector(axesLock));
                  getPointWidget().lockAxes(axesLock, coord);
                  getPointWidget().setPosition(new DoubleVector(coord));
                  _currentPoint.setCoordinates(new DoubleVector(coord));
                  _scene.updatePipeline();
              }
          }
      );

      // Button to create a new target point
      final JButton createButton = new JButton();
      CreateTargetAction createAction = new CreateTargetAction();
      createButton.setAction(createAction);
      createButton.setText(CREATE_TARGET);

      // Button to delete an existing target point
      _deleteTargetPointButton = new JButton();
      DeleteTargetAction deleteAction = new DeleteTargetAction();
      _deleteTargetPointButton.setAction(deleteAction);
      _deleteTargetPointButton.setText(DELETE_TARGET);
      _deleteTargetPointButton.getAction().setEnabled(false);

      _currentPointChooser = new NeoComboBox();
      _currentPointChooser.addItemListener(new ItemListener() {
          public void itemStateChanged(ItemEvent e) {
              // Index 0 holds the NO_POINT_SELECTED string, which is not a LeakDetectorPoint, so
              // it maps to null instead of being cast.
              if (_currentPointChooser.getSelectedIndex() == 0) {
                  setCurrentPoint(null);
              } else {
                  setCurrentPoint((LeakDetectorPoint)_currentPointChooser.getSelectedItem());
              }
          }
      });
      _currentPointChooser.addItem(NO_POINT_SELECTED);

      JPanel p = NeoGui.createVerticalBoxPanel();
      p.add(_coordEditor);

      JPanel p2;

      // Rows are chooser, delete and create, plus create-all and delete-all for the parts panel: 5
      // rows instead of 3, with 6-pixel vertical gaps.
      if (isPartsPanel()) {
      p2 = new JPanel( new GridLayout( 5,1,0,6 ) );
      } else {
          p2 = new JPanel( new GridLayout( 3, 1, 0, 6 ));
      }

      p2.add(NeoGui.createNamedHorizontalPair(CURRENT_POINT, 0, _currentPointChooser));
      p2.add(_deleteTargetPointButton);
      p2.add(createButton);

      if (isPartsPanel()) {
          // Button to create target points from all seed points
          final JButton createAllButton = new JButton();
          CreateAllTargetAction createAllAction = new CreateAllTargetAction();
          createAllButton.setAction(createAllAction);
          createAllButton.setText(CREATE_ALL_TARGET);
          p2.add(createAllButton);

          // Button to delete all target points
          _deleteAllTargetPointsButton = new JButton();
          DeleteAllTargetAction deleteAllAction = new DeleteAllTargetAction();
          _deleteAllTargetPointsButton.setAction(deleteAllAction);
          _deleteAllTargetPointsButton.setText(DELETE_ALL_TARGET);
          _deleteAllTargetPointsButton.getAction().setEnabled(false);
          p2.add(_deleteAllTargetPointsButton);
      }

      JPanel p3 = NeoGui.createHorizontalBoxPanel();
      // Glue on both sides centres the button column horizontally.
      p3.add(Box.createHorizontalGlue());
      p3.add(p2);
      p3.add(Box.createHorizontalGlue());

      add(p);
      add(NeoGui.unrelatedVerticalStrut());
      add(p3);

      // Call revalidate() at the end to make sure everything is set correctly
      revalidate() ;
    }

    /**
     * Created on first use; it joins the scene interactor only in enablePointSelection.
     */
    private SelectWidget getSelectWidget() {
      if (_selectWidget == null) { 
          _selectWidget = new SelectWidget(_scene.getDrawableScene());
      }
      return _selectWidget;
    }

    private PointWidget getPointWidget() {
      // Created on first use and put at the front of the scene interactor at once, unlike the
      // select widget.
      if (_pointWidget == null) {
          _pointWidget = new PointWidget(_scene.getDrawableScene());
          _scene.getDrawableIteractor().addFirst(_pointWidget);
      }
      return _pointWidget;
    }

    /**
     * Action that deletes the current target point, with a key binding on N.
     */
    public class DeleteTargetAction extends BasicAction {
      public DeleteTargetAction() {
        super(DELETE_TARGET_TIP, _leakPanel );
        addKeyBinding( KeyEvent.VK_N, 0, true );
      }

      public void actionPerformedSpecific(ActionEvent e) {
        deleteTargetPoint();
      }
    }

    /**
     * Action that creates a target point, with a key binding on O.
     */
    public class CreateTargetAction extends BasicAction {
      public CreateTargetAction() {
        super(CREATE_TARGET_TIP, _leakPanel);
        addKeyBinding( KeyEvent.VK_O, 0, true );
      }

      public void actionPerformedSpecific(ActionEvent e) {
        createTargetPoint();
      }
    }

    /**
     * Action with a key binding on W that does nothing outside the parts panel; there it asks the
     * detector for targets built from the seed points.
     */
    public class CreateAllTargetAction extends BasicAction {
        public CreateAllTargetAction() {
            super(CREATE_ALL_TARGET_TIP, _leakPanel);
            addKeyBinding( KeyEvent.VK_W, 0, true );
        }

        public void actionPerformedSpecific(ActionEvent e) {
            if (!isPartsPanel()) {
                return;
            }

            Vector<LeakDetectorPoint> newTargetPoints = ((PartLeakDetector) _leakDetector).createTargetPointsFromSeedPoints();
            // Each new point is drawn red and made current in turn, so the last point in the
            // returned vector ends up current.
            for (LeakDetectorPoint point : newTargetPoints) {
                displayLeakDetectorPoint(point, 1, 0, 0);
                setCurrentPoint(null); // the point became current before its coordinates were set: show them
                setCurrentPoint(point);
            }
        }
    }

    /**
     * Action with a key binding on U that does nothing outside the parts panel.
     */
    public class DeleteAllTargetAction extends BasicAction {
      public DeleteAllTargetAction() {
        super(DELETE_ALL_TARGET_TIP, _leakPanel );
        addKeyBinding( KeyEvent.VK_U, 0, true );
      }

      public void actionPerformedSpecific(ActionEvent e) {
        if (!isPartsPanel()) {
            return;
        }
        Collection<LeakDetectorPoint> targetPoints = _leakDetector.getTargetPoints();
        // Each target is made current and then deleted through the same path as the single-delete
        // button.
        for (LeakDetectorPoint targetPoint : targetPoints) {
          setCurrentPoint(targetPoint); 
          deleteTargetPoint();
        }
      }
    }


    /**
     * A selection made in the scene drives setCurrentPoint; a null selection clears the current
     * point.
     */
    private class PointSelectHandler implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            LeakDetectorPoint selected = (LeakDetectorPoint)getSelectWidget().getSelectedClientServerObject();
            setCurrentPoint(selected);
        }
    }

    /**
     * Adding and then selecting the point fires the chooser's item listener, so the new point
     * becomes current; the scene pick list is then refreshed.
     */
    private class NewPointRunnable implements Runnable {
        NeoComboBox _chooser;
        LeakDetectorPoint _p;

        public NewPointRunnable(NeoComboBox chooser, LeakDetectorPoint p) {
            _chooser = chooser;
            _p = p;
        }
        public void run() {
            _chooser.addItem(_p);
            _chooser.setSelectedItem(_p);
            updatePickList();
        }
    };

    private class PointAddedObserver extends NeoObserver {
        public void update(NeoSubject subject, Object obj) {
            if (obj instanceof LeakDetectorPoint) {
                LeakDetectorPoint newp = (LeakDetectorPoint)obj;
                Runnable r = new NewPointRunnable(_currentPointChooser, newp);
                // Detector notifications may arrive off the Swing event thread; the update runs at
                // once on that thread and is queued onto it otherwise.
                if (SwingUtilities.isEventDispatchThread()) {
                    r.run();
                } else {
                    EdtUtils.invokeLater(r);
                }
            }
        }
    }

    private class DeletePointRunnable implements Runnable {
        NeoComboBox _chooser;
        LeakDetectorPoint _p;

        public DeletePointRunnable(NeoComboBox chooser, LeakDetectorPoint p) {
            _chooser = chooser;
            _p = p;
        }
        /**
         * Hides the deleted point and removes it from the chooser. With two or fewer targets left,
         * both delete buttons are disabled: going from three targets to two switches them off.
         */
        public void run() {
            _p.setDisplay(false);
            _chooser.removeItem(_p);
            if (_leakDetector.getTargetPoints().size() <= 2) {
                _deleteTargetPointButton.getAction().setEnabled(false);
                if (_deleteAllTargetPointsButton != null) {
                    _deleteAllTargetPointsButton.getAction().setEnabled(false);
                }
            }
            updatePickList();
        }
    };


    private class PointDeletedObserver extends NeoObserver {
        public void update(NeoSubject subject, Object obj) {
            if (obj instanceof LeakDetectorPoint) {
                LeakDetectorPoint p = (LeakDetectorPoint)obj;
                Runnable r = new DeletePointRunnable(_currentPointChooser, p);
                // Same thread handling as PointAddedObserver.
                if (SwingUtilities.isEventDispatchThread()) {
                    r.run();
                } else {
                    EdtUtils.invokeLater(r);
                }
            }
        }
    }

    /**
     * Handle changes from the point widget
     */
    private class PointWidgetChangeObserver
        extends PointNotifier.PointNotifyReceiver
    {
        /**
         * True from the first reported position that differs from the stored coordinates until the
         * widget applies the move.
         */
        private boolean _dragging = false;

        /**
         * The editor follows every reported position; on the first real move, the stored point is
         * hidden so only the widget marker shows during the drag.
         */
        protected void changedEvent(double[] pt) {
            if (_currentPoint != null) {
                _coordEditor.setValue(0, pt);
                if (!_dragging && _pointWidgetVisible) {
                    double[] currentPt = _currentPoint.getCoordinates().toDoubleArray();
                    if (!Arrays.equals(pt, currentPt)) {
                        _currentPoint.setDisplay(false);
                        _dragging = true;
                    }
                }
            }
        }

        /**
         * Commits the final position to the point, shows it again and clears the drag flag for the
         * next drag.
         */
        protected void applyEvent(double[] pt)
        {
            _dragging = false;
            if (_currentPoint != null) {
                _currentPoint.setCoordinates(new DoubleVector(pt));
                _currentPoint.setDisplay(true);
                _coordEditor.setValue(0, pt);
            }
        }
    }

}
