/*
 * Creates one GameFlowState lazily on the first getInstance call. Because that method is
 * synchronized, threads racing on the first call still end up sharing a single object.
 */
package app.flow;

/**
 * The one shared game-flow object. The check and tip pages require it to exist before they ask
 * the router.
 */
public class GameFlowState {
    public static GameFlowState instance;

    public static synchronized GameFlowState getInstance() {
        if (instance == null) {
            instance = new GameFlowState();
        }
        return instance;
    }
}
