// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing;

/**
 * The widget's diagnostics options (the free-edge check, the other checks, merging of problem areas),
 * their saved copy, and whether the free-edge check has run.
 */
public class SurfaceMeshWidgetDiagnosticsController
{
    private boolean _checkFreeEdges = true;
    private boolean _checkOthers = true;
    private boolean _mergeProblemAreas = true;
    private boolean[] _saved;
    private boolean _freeEdgesRun;
    private boolean _freeEdgesActive;

    public void saveOptions()
    {
        _saved = new boolean[] {_checkFreeEdges, _checkOthers, _mergeProblemAreas};
    }

    public void restoreOptions()
    {
        _checkFreeEdges = _saved[0];
        _checkOthers = _saved[1];
        _mergeProblemAreas = _saved[2];
    }

    public void setCheckAll(boolean check)
    {
        _checkFreeEdges = check;
        _checkOthers = check;
    }

    public void setCheckFreeEdges(boolean check)
    {
        _checkFreeEdges = check;
    }

    public boolean getCheckFreeEdges()
    {
        return _checkFreeEdges;
    }

    public void setMergeProblemAreas(boolean merge)
    {
        _mergeProblemAreas = merge;
    }

    public void setFreeEdgesActive(boolean active)
    {
        _freeEdgesActive = active;
    }

    public boolean isShowingFreeEdges()
    {
        return _freeEdgesActive && _freeEdgesRun;
    }

    public void runDiagnostics()
    {
        _freeEdgesRun = _checkFreeEdges;
    }
}
