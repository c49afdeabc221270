/*
 * Aggregate for a user list, holding a non-blank name, an identifier, a capabilities value and a
 * mutable set of per-service capabilities, where registration lets each service type in only once.
 * registerAccountServiceCapability and deleteAccountServiceCapabilities change that set in place,
 * while withCapabilities and copyOf build new instances. Readers get an immutable snapshot of the
 * set or a single entry looked up by type.
 */
package com.e1c.g5rt.usermanager.domain.userlist;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.domain.EntityAlreadyExistsException;
import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;
import com.e1c.g5rt.utils.common.G5Strings;
import com.google.common.collect.ImmutableSet;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

public final class UserList {
    private final UserListId userListId;
    private final String name;
    private final UserListCapabilities capabilities;
    private final Set<AccountServiceCapabilities> accountServiceCapabilities;

    /**
     * Rejects a null or blank name. No factory declares this exception, so it must be unchecked.
     */
    private UserList(
            UserListId userListId,
            String name,
            UserListCapabilities capabilities,
            Set<AccountServiceCapabilities> accountServiceCapabilities
    ) throws EmptyUserListNameException {
        this.userListId = userListId;
        if (G5Strings.isNullOrBlank(name)) {
            throw new EmptyUserListNameException();
        }
        this.name = name;
        this.capabilities = capabilities;
        this.accountServiceCapabilities = accountServiceCapabilities;
    }

    /**
     * Picks a random UUID for the identifier and starts with an empty set of account service
     * capabilities.
     */
    public static UserList create(String name, UserListCapabilities capabilities) {
        return create(UserListId.of(UUID.randomUUID()), name, capabilities);
    }

    public static UserList create(UserListId id, String name) {
        return create(id, name, UserListCapabilities.builder().build());
    }

    public static UserList create(UserListId id, String name, UserListCapabilities capabilities) {
        return new UserList(
                id,
                name,
                capabilities,
                new HashSet<>()
        );
    }

    /**
     * Copies each entry into a new HashSet, so registering or clearing on the copy leaves the
     * original alone. The id, name and capabilities value are shared.
     */
    public static UserList copyOf(UserList other) {
        HashSet<AccountServiceCapabilities> accountServiceCapabilitiesCopy =
                other.accountServiceCapabilities.stream()
                        .map(AccountServiceCapabilities::copyOf)
                        .collect(Collectors.toCollection(HashSet::new));
        return new UserList(
                other.userListId,
                other.name,
                other.capabilities,
                accountServiceCapabilitiesCopy
        );
    }

    /**
     * Duplicates are found by equality of the whole accountServiceType, so a second entry of the
     * same type throws and leaves the set unchanged. The exception is unchecked, as the method
     * reference in withCapabilities requires.
     */
    public void registerAccountServiceCapability(AccountServiceCapabilities capabilities)
            throws EntityAlreadyExistsException {
        if (accountServiceCapabilities.stream()
                .map(AccountServiceCapabilities::accountServiceType)
                .collect(Collectors.toSet())
                .contains(capabilities.accountServiceType())) {
            throw new EntityAlreadyExistsException(
                    IMessageList.Messages.error_register_service_type(
                            capabilities.accountServiceType().serviceType().name()
                    )
            );
        }
        this.accountServiceCapabilities.add(capabilities);
    }

    public UserListCapabilities capabilities() {
        return capabilities;
    }

    /**
     * Builds a fresh list with the same id and name, then re-registers each existing entry, so the
     * duplicate check runs again. The entries are shared with this list, not copied.
     */
    public UserList withCapabilities(UserListCapabilities capabilities) {
        UserList copy = create(this.userListId, this.name, capabilities);
        accountServiceCapabilities.forEach(copy::registerAccountServiceCapability);
        return copy;
    }

    /**
     * Guava's copyOf returns an immutable snapshot, so callers cannot change the live set, and
     * later registrations do not show up in it.
     */
    public Set<AccountServiceCapabilities> accountServiceCapabilities() {
        return ImmutableSet.copyOf(accountServiceCapabilities);
    }

    /**
     * Matches on service id (null-safe) and on service type. An ESIA entry comes back wrapped by
     * EsiaAccountServiceCapabilities.of, and null means no entry matched.
     */
    @Nullable
    public AccountServiceCapabilities accountServiceCapabilities(AccountServiceType accountServiceType) {
        return accountServiceCapabilities.stream()
                .filter(c -> Objects.equals(c.accountServiceType().serviceId(), accountServiceType.serviceId()) &&
                        c.accountServiceType().serviceType().equals(accountServiceType.serviceType()))
                .findFirst()
                .map(c -> {
                    if (c.accountServiceType() != null && c.accountServiceType().isEsia()) {
                        return EsiaAccountServiceCapabilities.of(c);
                    }

                    return c;
                })
                .orElse(null);
    }

    public void deleteAccountServiceCapabilities() {
        accountServiceCapabilities.clear();
    }

    public UserListId userListId() {
        return userListId;
    }

    public String name() {
        return name;
    }

    /**
     * The mutable set takes part in equals and hashCode, so registering or deleting capabilities
     * changes the hash. Do neither while the list sits in a hashed collection.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserList userList = (UserList) o;
        return Objects.equals(userListId, userList.userListId)
                && Objects.equals(name, userList.name)
                && Objects.equals(capabilities, userList.capabilities)
                && Objects.equals(accountServiceCapabilities, userList.accountServiceCapabilities);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userListId, name, capabilities, accountServiceCapabilities);
    }

    @Override
    public String toString() {
        return "UserList{" +
                "userListId=" + userListId +
                ", name='" + name + '\'' +
                ", capabilities=" + capabilities +
                ", accountServiceCapabilities=" + accountServiceCapabilities +
                '}';
    }
}
