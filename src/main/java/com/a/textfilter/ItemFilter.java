/*
 * Single-method predicate deciding from a QueryStringParser whether something is accepted.
 */
package com.a.textfilter;

public interface ItemFilter {
    boolean accept(QueryStringParser parser);
}
