/*
 * Response type that adds no fields of its own beyond BaseEntity.
 */
package com.daldavan.lib_core.base;

public class AddNoteEntity extends BaseEntity {

}
