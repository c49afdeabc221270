package com.e1c.g5rt.usermanager.domain.userpasswords;

import com.e1c.g5rt.usermanager.domain.user.UserId;
import com.e1c.g5rt.usermanager.domain.userlist.UserListId;
import com.e1c.g5rt.utils.crypto.PasswordHashWithSalt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class UserPasswords {

    private static final int MAX_PASSWORD_HISTORY = 100;

    private final UserId userId;
    private final UserListId userListId;
    private List<PasswordHashWithSalt> userPasswords;

    public static UserPasswords copyOf(UserPasswords other) {
        // The list is copied so that addNewPassword on the copy leaves the original list
        // unchanged. Elements are shared.
        return new UserPasswords(other.userId, other.userListId, new ArrayList<>(other.userPasswords));
    }

    private UserPasswords(UserId userId, UserListId userListId, List<PasswordHashWithSalt> userPasswords) {
        this.userId = userId;
        this.userListId = userListId;
        if (userPasswords == null) {
            throw new IllegalStateException();
        }
        // Entries are compared with equals; a list with any duplicate is rejected with
        // IllegalStateException.
        if (userPasswords.size() != new HashSet<>(userPasswords).size()) {
            throw new IllegalStateException();
        }
        this.userPasswords = userPasswords;
    }

    public static UserPasswords empty(UserId userId, UserListId userListId) {
        return UserPasswords.of(userId, userListId, new ArrayList<>());
    }

    public static UserPasswords of(UserId userId, UserListId userListId, List<PasswordHashWithSalt> userPasswords) {
        if (userPasswords == null) {
            throw new IllegalArgumentException();
        }
        // The caller's list is kept as is, so it must be mutable for addNewPassword.
        return new UserPasswords(userId, userListId, userPasswords);
    }

    public List<PasswordHashWithSalt> getUserPasswords() {
        // Returns the internal list itself, not a copy.
        return userPasswords;
    }

    /**
     * If the password already exists - we move it to the end of the list, so that the most recent password always
     * has the highest index [size() - 1]. Otherwise, we add a new password to the end. Also, we limit the history of
     * passwords by keeping only its upper half, if the history size exceeds 100.
     *
     * @param password user password.
     */
    public void addNewPassword(String password) {
        int size = userPasswords.size();
        // Stored entries are checked with validatePassword, so a repeat is found even though a
        // fresh generate() gives a new entry.
        for (int i = 0; i < size; i++) {
            if (userPasswords.get(i).validatePassword(password)) {
                // A single entry is already the last one.
                if (size != 1) {
                    // Moving the found password to the end
                    userPasswords.add(userPasswords.remove(i));
                }
                return;
            }
        }
        userPasswords.add(PasswordHashWithSalt.generate(password));
        size = userPasswords.size();
        if (size > MAX_PASSWORD_HISTORY) {
            // For example, 101 entries become subList(50, 101), which keeps the newest 51. Copying
            // into a new ArrayList detaches the result from the old list's view.
            userPasswords = new ArrayList<>(userPasswords.subList(size / 2, size));
        }
    }

    public UserId getUserId() {
        return userId;
    }

    public UserListId getUserListId() {
        return userListId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserPasswords that = (UserPasswords) o;
        return Objects.equals(userId, that.userId) &&
            Objects.equals(userListId, that.userListId) &&
            Objects.equals(userPasswords, that.userPasswords);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, userListId, userPasswords);
    }
}
