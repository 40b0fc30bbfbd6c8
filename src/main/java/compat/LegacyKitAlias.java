/*
 * Deprecated final alias that adds nothing to kit.KitBase.
 */
package compat;

@Deprecated
public final class LegacyKitAlias extends kit.KitBase {}
