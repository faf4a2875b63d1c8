package com.daldavan.lib_core.base;

/**
 * My courses, grouped by kind: the same shape as AllCourseEntity (groups with their course lists).
 */
public class MyCourseEntity extends AllCourseEntity {
}
