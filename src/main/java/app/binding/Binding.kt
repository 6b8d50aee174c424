package app.binding

/**
 * The views a screen binds after inflating its layout.
 */
interface Binding
