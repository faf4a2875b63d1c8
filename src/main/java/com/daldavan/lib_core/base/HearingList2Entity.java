package com.daldavan.lib_core.base;

/**
 * The listening sections of a book: the same shape as the reading ones (books, their sections,
 * each section's question page and original text), so it is ReadList2Entity under its own name.
 */
public class HearingList2Entity extends ReadList2Entity {
}
