package com.fenvolix.iptvhdstreamiptvbox.model.database;

/**
 * Password status of one category for a user; "1" means the category is locked.
 */
public class PasswordStatusDBModel {
    public final String categoryId;
    /**
     * Text as stored, so compare it with the string "1", not a number.
     */
    public final String passwordStatus;

    public PasswordStatusDBModel(String categoryId, String passwordStatus) {
        this.categoryId = categoryId;
        this.passwordStatus = passwordStatus;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getPasswordStatus() {
        return passwordStatus;
    }
}
