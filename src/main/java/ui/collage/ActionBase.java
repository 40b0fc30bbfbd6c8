/*
 * Abstract base that only marks subclasses as ActionHandler implementations.
 */
package ui.collage;

import action.ActionHandler;

public abstract class ActionBase implements ActionHandler {
}
