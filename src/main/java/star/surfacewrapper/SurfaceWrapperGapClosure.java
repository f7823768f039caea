/*
 * Exposes gap closure settings for surface wrapping as a mesh control whose visible children
 * depend on the selected closure method. The selected method lives in a GapClosureOption child. An
 * inner observer attached at construction relays that child's property changes as a
 * "GapClosureOption" property change plus a notification on this object's changed observable.
 * setMethod sends the same pair of signals after changing the selection. getChildren reads the
 * selection to show the size settings, the seed point manager or both, and journalChild maps the
 * three named children back to their getter expressions.
 */
package star.surfacewrapper;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoObserver;
import star.base.neo.NeoProperty;
import star.base.neo.NeoSubject;
import star.common.ConditionManager;
import star.common.EnumeratedOptionInput;
import star.common.Simulation;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.meshing.OrderableMeshControl;

@StarBean(
        display = "Gap Closure", 
        hint = "Perform gap closure.",
        visualId = "defaultFolder"
        )
public class SurfaceWrapperGapClosure extends  ClientServerObject implements OrderableMeshControl {
    
        /**
         * Ordering value reported by getOrder; the surface wrapper auto mesher reports 50.
         */
        public static final int ORDER = 40;
        /**
         * Package-private field holding the single observer instance that the constructor
         * registers.
         */
        GapClosureOptionObserver _observer = new GapClosureOptionObserver();

        /**
         * The subject and argument are ignored; any change to the option child triggers the same
         * two signals.
         */
        private class GapClosureOptionObserver extends NeoObserver {
            public void  update(NeoSubject subject, Object arg) {
                firePropertyChange( "GapClosureOption" );
                getChangedObservable().notifyObservers();
            }
        }
        public SurfaceWrapperGapClosure(ClientServerObjectKey key) {
            super( key );
            // The GapClosureOption child must already be resolvable here, because its observable
            // is dereferenced during construction.
            getGapClosureOption().getPropertyChangeObservable().addObserver( _observer );
        }
        
        public GapClosureOption getGapClosureOption() {
            return (GapClosureOption) getClientServerObject("GapClosureOption");
        }
        
        @StarBeanProperty(
                display = "Method",
                hint = "Method used to close holes"
                )
        public EnumeratedOptionInput getMethod() {
            // Returns whatever input the option child currently has selected.
            return getGapClosureOption().getSelectedInput();
        }
        
        public void setMethod( EnumeratedOptionInput val ) {
            getGapClosureOption().setSelectedInput(val);
            // Sends the change signals itself after updating the selection.
            firePropertyChange( "GapClosureOption" );
            getChangedObservable().notifyObservers();
        }
        
        @StarBeanProperty(
                display = "Use Enhanced Size-based Method",
                hint = "Use new, enhanced size-based gap closure method"
                )
        public boolean getGapClosureAlg() {
            return getBoolean("GapClosureAlg");
        }
        
        public void setGapClosureAlg(boolean val) {
            set("GapClosureAlg", val);
        }
        
        public GapClosureSize getGapClosureSize() {
            return (GapClosureSize) getClientServerObject("GapClosureSize");
        }

        public GapClosureSeedPointManager getSeedPointManager() {
            return (GapClosureSeedPointManager) getClientServerObject("GapClosureSeedPointManager");
        }

        public Simulation getSimulation(){
            // Assumes the parent is a ConditionManager; a parent of any other type makes this cast
            // throw ClassCastException.
            return  ((ConditionManager) getParent()).getSimulation();
        }
        
        public int getOrder() {
            return ORDER;
        }

        //Notify listeners that the control has changed.
        public void notifyOptionChanged(NeoProperty prop) {
            // The passed property is not read; every call only notifies observers.
            getChangedObservable().notifyObservers();
        }

        public Collection<Object> getChildren() {
            Vector<Object> objects = new Vector<Object>();
            // SIZE selected gives only the size settings and SEED_POINT gives only the seed point
            // manager. Any other selected value yields both, size first.
            if (getGapClosureOption().getSelected() == GapClosureOption.Type.SIZE.getValue()) {
                objects.add(getGapClosureSize());
            } else if (getGapClosureOption().getSelected() == GapClosureOption.Type.SEED_POINT.getValue()) {
                objects.add(getSeedPointManager());
            } else {
                objects.add(getGapClosureSize());
                objects.add(getSeedPointManager());
            }
            return objects;
        }       
        
        @Override
        public String journalChild( ClientServerObject child ) {
            // Identity match against each child lookup; unmatched children fall back to the
            // superclass result, which replaces this prefix.
            String j = asJournalSymbol() + ".";
            if (child == getGapClosureSize())
            {
                j = j + "getGapClosureSize()";
            }
            else if (child == getSeedPointManager())
            {
                j = j + "getSeedPointManager()";
            }
            else if (child == getGapClosureOption()) {
                j = j + "getGapClosureOption()";
            }
            else 
                j = super.journalChild(child);
            return j;
        }        

        public boolean isEmpty() {
            // Always reports non-empty, whatever the children.
            return false;
        }
    }
