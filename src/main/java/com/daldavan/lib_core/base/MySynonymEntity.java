/*
 * An empty subtype of SynonymEntity that inherits all of its fields and methods unchanged.
 */
package com.daldavan.lib_core.base;

public class MySynonymEntity extends SynonymEntity {
}
