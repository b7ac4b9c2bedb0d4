/*
 * Holds one cluster's id, name, owner id, sharing lists and public flag as plain bean properties,
 * and serves them through the IShareable and IWithPublic getters it overrides.
 */
package com.datastax.remote.domain;

/**
 * A cluster of hosts with its owner and sharing settings. Bound from JSON by fastjson.
 */
public class Cluster implements IShareable, IWithPublic {

    private Long id;
    private String name;
    private Long owner;
    /**
     * Kept as one string exactly as given; the tests pass "ann,bob", and nothing here splits it.
     */
    private String sharingUsers;
    private String sharingGroups;
    /**
     * The getIsPublic and setIsPublic pair makes the bean property name isPublic, matching the
     * JSON key; it stays null when the key is absent.
     */
    private Boolean isPublic;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public Long getOwner() {
        return owner;
    }

    public void setOwner(Long owner) {
        this.owner = owner;
    }

    @Override
    public String getSharingUsers() {
        return sharingUsers;
    }

    @Override
    public void setSharingUsers(String sharingUsers) {
        this.sharingUsers = sharingUsers;
    }

    @Override
    public String getSharingGroups() {
        return sharingGroups;
    }

    @Override
    public void setSharingGroups(String sharingGroups) {
        this.sharingGroups = sharingGroups;
    }

    @Override
    public Boolean getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(Boolean isPublic) {
        this.isPublic = isPublic;
    }
}
