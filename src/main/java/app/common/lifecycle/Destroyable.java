/*
 * Contract with a single no-argument destroy() callback; implementers define its effect.
 */
package app.common.lifecycle;

public interface Destroyable {

    void destroy();

}
