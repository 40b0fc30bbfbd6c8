/*
 * Deprecated final alias that adds nothing to core.CoreBase.
 */
package compat;

@Deprecated
public final class LegacyCoreAlias extends core.CoreBase {}
