/*
 * Exposes an owner id and the sharing user and group strings, which can be replaced.
 */
package com.datastax.remote.domain;

public interface IShareable {

    Long getOwner();

    String getSharingUsers();

    void setSharingUsers(String sharingUsers);

    String getSharingGroups();

    void setSharingGroups(String sharingGroups);
}
