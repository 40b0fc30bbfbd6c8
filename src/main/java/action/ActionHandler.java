package action;

/**
 * Marks an editor action (a tool of the editing screens).
 */
public interface ActionHandler {
}
