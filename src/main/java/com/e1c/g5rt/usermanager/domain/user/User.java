/*
 * Aggregate for one user: a presentation (id, list, display name, claims, data key) plus linked
 * accounts, access tokens, an optional local account, an optional EsiaAccount and second-factor
 * settings. The register methods check for null and for duplicates before mutating, and throw
 * EntityAlreadyExistsException instead of overwriting. The remove methods drop entries silently.
 * copyOf rebuilds the sets, presentation, local account and settings, but shares the account,
 * token and EsiaAccount objects. Collection getters return immutable snapshots, while claims() and
 * secondFactorAuthentication() expose live objects that change this user in place.
 */
package com.e1c.g5rt.usermanager.domain.user;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.domain.EntityAlreadyExistsException;
import com.e1c.g5rt.usermanager.domain.accesstoken.AccessToken;
import com.e1c.g5rt.usermanager.domain.accesstoken.ClientId;
import com.e1c.g5rt.usermanager.domain.account.Account;
import com.e1c.g5rt.usermanager.domain.account.EsiaAccount;
import com.e1c.g5rt.usermanager.domain.accountservice.AccountServiceType;
import com.e1c.g5rt.usermanager.domain.localaccount.LocalAccount;
import com.e1c.g5rt.usermanager.domain.secondfactor.SecondFactorAuthentication;
import com.e1c.g5rt.usermanager.domain.userlist.UserList;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.crypto.G5AesSivKey;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Entity represented some user in a system
 */
public final class User {

  private final UserPresentation userPresentation;
  /**
   * Owned mutable set whose duplicates are detected through Account equality.
   */
  private final Set<Account> accounts;
  /**
   * Owned mutable set; removeToken deletes entries by client id rather than by token equality.
   */
  private final Set<AccessToken> accessTokens;
  private final SecondFactorAuthentication secondFactorAuthentication;
  /**
   * Null until registerLocalAccount. removeLocalAccount resets it, after which another account can
   * be registered.
   */
  @Nullable
  private LocalAccount localAccount;
  /**
   * The constructor always sets this to null; only registerEsiaAccount and the copyOf methods
   * assign it afterwards.
   */
  @Nullable
  private EsiaAccount esiaAccount;

  /**
   * A new user has no accounts, no tokens, no local or EsiaAccount, and default second-factor
   * settings (flag off, empty priority list).
   */
  public static User create(UserPresentation userPresentation) {
    return new User(userPresentation, new HashSet<>(), null, new HashSet<>(), SecondFactorAuthentication.create());
  }

  public static User copyOf(User other) {
    var user = new User(
      UserPresentation.copyOf(other.userPresentation),
      new HashSet<>(other.accounts),
      other.localAccount != null ? LocalAccount.copyOf(other.localAccount) : null,
      new HashSet<>(other.accessTokens),
      SecondFactorAuthentication.copyOf(other.secondFactorAuthentication));
    // The constructor clears esiaAccount, so it is copied here afterwards, and the same
    // EsiaAccount object is shared rather than duplicated.
    if (other.esiaAccount != null) {
      user.esiaAccount = other.esiaAccount;
    }
    return user;
  }

  /**
   * A null or blank anotherPresentation throws EmptyUserPresentationException from the
   * UserPresentation constructor. The renamed presentation keeps the id and a copy of the list,
   * and UserPresentation equality ignores the display string.
   */
  public static User copyOf(User other, String anotherPresentation) {
    var user = new User(UserPresentation.copyOf(other.userPresentation, anotherPresentation),
        new HashSet<>(other.accounts),
        other.localAccount != null ? LocalAccount.copyOf(other.localAccount) : null,
        new HashSet<>(other.accessTokens),
        SecondFactorAuthentication.copyOf(other.secondFactorAuthentication));
    if (other.esiaAccount != null) {
      user.esiaAccount = other.esiaAccount;
    }
    return user;
  }

  private User(UserPresentation userPresentation,
      Set<Account> accounts,
      @Nullable LocalAccount localAccount,
      Set<AccessToken> accessTokens,
      SecondFactorAuthentication secondFactorAuthentication) {

    this.userPresentation = userPresentation;
    this.accounts = accounts;
    this.localAccount = localAccount;
    this.accessTokens = accessTokens;
    this.esiaAccount = null;
    this.secondFactorAuthentication = secondFactorAuthentication;
  }

  /**
   * Refuses to replace an existing local account; callers must call removeLocalAccount first. The
   * null check runs before the duplicate check.
   */
  public void registerLocalAccount(LocalAccount localAccount) throws EntityAlreadyExistsException {
    G5Preconditions.checkArgumentNotNull(localAccount);
    if (this.localAccount != null) {
      throw new EntityAlreadyExistsException(IMessageList.Messages.error_register_local_account(userPresentation.presentation()));
    }
    this.localAccount = localAccount;
  }

  /**
   * Same one-slot rule as the local account; the error message embeds the new account's toString.
   */
  public void registerEsiaAccount(EsiaAccount esiaAccount) throws EntityAlreadyExistsException {
    G5Preconditions.checkArgumentNotNull(esiaAccount);
    if (this.esiaAccount != null) {
      throw new EntityAlreadyExistsException(IMessageList.Messages.error_register_duplicate_account(esiaAccount.toString(), userPresentation.presentation()));
    }
    this.esiaAccount = esiaAccount;
  }

  public void removeLocalAccount() {
    localAccount = null;
  }

  public void removeEsiaAccount() {
    this.esiaAccount = null;
  }

  /**
   * On a duplicate the set is left unchanged and the exception names both the account and this
   * user.
   */
  public void registerAccount(Account account) throws EntityAlreadyExistsException {
    G5Preconditions.checkArgumentNotNull(account);
    if (accounts.contains(account)) {
      throw new EntityAlreadyExistsException(IMessageList.Messages.error_register_duplicate_account(account.stringPresentation(), userPresentation.presentation()));
    }
    accounts.add(account);
  }

  /**
   * Does nothing if the account is absent.
   */
  public void removeAccount(Account account) {
    accounts.remove(account);
  }

  /**
   * The duplicate check uses AccessToken equality, but the message reports only the client id.
   */
  public void registerAccessToken(AccessToken accessToken) throws EntityAlreadyExistsException {
    G5Preconditions.checkArgumentNotNull(accessToken);
    if (accessTokens.contains(accessToken)) {
      throw new EntityAlreadyExistsException(IMessageList.Messages.error_register_duplicate_access_token(accessToken.clientId().id()));
    }
    accessTokens.add(accessToken);
  }

  /**
   * Removes every token whose client id matches, so zero, one or several tokens may go.
   */
  public void removeToken(ClientId clientId) {
    accessTokens.removeIf(accessToken -> accessToken.clientId().equals(clientId));
  }

  public UserId userId() {
    return userPresentation.id();
  }

  public UserList userList() {
    return userPresentation.userList();
  }

  public String presentation() {
    return userPresentation.presentation();
  }

  public G5AesSivKey binaryDataKey() {
    return userPresentation.binaryDataKey();
  }

  @Nullable
  public LocalAccount localAccount() {
    return localAccount;
  }

  /**
   * List snapshot of the set, in whatever order HashSet iteration yields.
   */
  public List<Account> accounts() {
    return ImmutableList.copyOf(accounts);
  }

  @Nullable
  public EsiaAccount esiaAccount() {
    return esiaAccount;
  }

  public Set<AccessToken> accessTokens() {
    return ImmutableSet.copyOf(accessTokens);
  }

  @Nonnull
  public Claims claims() {
    return this.userPresentation.claims();
  }

  /**
   * Writes through to the presentation's Claims and replaces any earlier value for that type; T
   * imposes no constraint on data.
   */
  public <T> void addClaim(AccountServiceType accountServiceType, T data) {
    claims().addClaim(accountServiceType, data);
  }

  /**
   * Returns the live settings object, so its setters modify this user directly.
   */
  public SecondFactorAuthentication secondFactorAuthentication() {
    return secondFactorAuthentication;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;
    User user = (User) o;
    return Objects.equals(userPresentation, user.userPresentation)
        && Objects.equals(accounts, user.accounts)
        && Objects.equals(localAccount, user.localAccount)
        && Objects.equals(accessTokens, user.accessTokens)
        && Objects.equals(esiaAccount, user.esiaAccount)
        && Objects.equals(secondFactorAuthentication, user.secondFactorAuthentication);
  }

  @Override
  public int hashCode() {
    // secondFactorAuthentication is left out, which still keeps hashes consistent, because equals
    // compares these fields and more.
    return Objects.hash(userPresentation, accounts, localAccount, accessTokens, esiaAccount);
  }

  @Override
  public String toString() {
    return "User{"
        + "userPresentation=" + userPresentation
        + ", accounts=" + accounts
        + ", localAccount=" + localAccount
        + ", accessTokens=" + accessTokens
        + ", esiaAccount=" + esiaAccount
        + ", secondFactorAuthentication=" + secondFactorAuthentication
        + '}';
  }
}
