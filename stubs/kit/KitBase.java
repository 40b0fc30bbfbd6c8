// Stand-in for an SDK base class (origin unknown) that only compat.LegacyKitAlias names.
package kit;

public class KitBase {}
