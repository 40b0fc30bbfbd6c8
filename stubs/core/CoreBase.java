// Stand-in for an SDK base class (origin unknown) that only compat.LegacyCoreAlias names.
package core;

public class CoreBase {}
