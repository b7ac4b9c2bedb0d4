/*
 * Exposes a public flag as a Boolean wrapper, which may be null.
 */
package com.datastax.remote.domain;

public interface IWithPublic {

    Boolean getIsPublic();

}
