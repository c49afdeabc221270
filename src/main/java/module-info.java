/**
 * Declares the domain module: each domain package is exported only to a fixed list of application,
 * repository, API and web modules, so a new consuming module or a new domain package must be added
 * here before other modules can compile against it. Three dependencies are required transitively,
 * making their types readable to every module that reads this one; domain signatures such as the
 * access token factories take crypto types like Hash and Salt. Most packages are also opened for
 * runtime reflection to the i18n and Spring expression modules.
 */
module com.e1c.g5rt.usermanager.domain {
    // Qualified export: only the listed modules can use the public types of the root package.
    exports com.e1c.g5rt.usermanager.domain to com.e1c.g5rt.usermanager.app.api, com.e1c.g5rt.usermanager.app, com.e1c.g5rt.usermanager.registry, com.e1c.g5rt.usermanager.repo, com.e1c.g5rt.usermanager.api, com.e1c.g5rt.usermanager.api.system, com.e1c.g5rt.usermanager.webapp;
    exports com.e1c.g5rt.usermanager.domain.accesstoken to com.e1c.g5rt.usermanager.app.api, com.e1c.g5rt.usermanager.app, com.e1c.g5rt.usermanager.registry, com.e1c.g5rt.usermanager.repo, com.e1c.g5rt.usermanager.api, com.e1c.g5rt.usermanager.api.system, com.e1c.g5rt.usermanager.webapp;
    // The account and accountservice packages are exported but not opened, so they get ordinary
    // public access only, not deep reflection.
    exports com.e1c.g5rt.usermanager.domain.account to com.e1c.g5rt.usermanager.app.api, com.e1c.g5rt.usermanager.app, com.e1c.g5rt.usermanager.registry, com.e1c.g5rt.usermanager.repo, com.e1c.g5rt.usermanager.api, com.e1c.g5rt.usermanager.api.system, com.e1c.g5rt.usermanager.webapp;
    // Unlike most exports, this list also names the esia.security module; userlist and
    // secondfactor below do the same.
    exports com.e1c.g5rt.usermanager.domain.accountservice to com.e1c.g5rt.usermanager.app.api, com.e1c.g5rt.usermanager.app, com.e1c.g5rt.usermanager.registry, com.e1c.g5rt.usermanager.repo, com.e1c.g5rt.usermanager.api, com.e1c.g5rt.usermanager.api.system, com.e1c.g5rt.usermanager.webapp, com.e1c.g5rt.usermanager.esia.security;
    exports com.e1c.g5rt.usermanager.domain.device to com.e1c.g5rt.usermanager.app.api, com.e1c.g5rt.usermanager.app, com.e1c.g5rt.usermanager.registry, com.e1c.g5rt.usermanager.repo, com.e1c.g5rt.usermanager.api, com.e1c.g5rt.usermanager.api.system, com.e1c.g5rt.usermanager.webapp;
    exports com.e1c.g5rt.usermanager.domain.localaccount to com.e1c.g5rt.usermanager.app.api, com.e1c.g5rt.usermanager.app, com.e1c.g5rt.usermanager.registry, com.e1c.g5rt.usermanager.repo, com.e1c.g5rt.usermanager.api, com.e1c.g5rt.usermanager.api.system, com.e1c.g5rt.usermanager.webapp;
    exports com.e1c.g5rt.usermanager.domain.common to com.e1c.g5rt.usermanager.app.api, com.e1c.g5rt.usermanager.app, com.e1c.g5rt.usermanager.registry, com.e1c.g5rt.usermanager.repo, com.e1c.g5rt.usermanager.api, com.e1c.g5rt.usermanager.api.system, com.e1c.g5rt.usermanager.webapp;
    exports com.e1c.g5rt.usermanager.domain.user to com.e1c.g5rt.usermanager.app.api, com.e1c.g5rt.usermanager.app, com.e1c.g5rt.usermanager.registry, com.e1c.g5rt.usermanager.repo, com.e1c.g5rt.usermanager.api, com.e1c.g5rt.usermanager.api.system, com.e1c.g5rt.usermanager.webapp;
    exports com.e1c.g5rt.usermanager.domain.userlist to com.e1c.g5rt.usermanager.app.api, com.e1c.g5rt.usermanager.app, com.e1c.g5rt.usermanager.registry, com.e1c.g5rt.usermanager.repo, com.e1c.g5rt.usermanager.api, com.e1c.g5rt.usermanager.api.system, com.e1c.g5rt.usermanager.webapp, com.e1c.g5rt.usermanager.esia.security;
    exports com.e1c.g5rt.usermanager.domain.userpasswords to com.e1c.g5rt.usermanager.app.api, com.e1c.g5rt.usermanager.app, com.e1c.g5rt.usermanager.registry, com.e1c.g5rt.usermanager.repo, com.e1c.g5rt.usermanager.api, com.e1c.g5rt.usermanager.api.system, com.e1c.g5rt.usermanager.webapp;
    // Same recipients as the other lists plus esia.security, in a different order, which has no
    // effect.
    exports com.e1c.g5rt.usermanager.domain.secondfactor to com.e1c.g5rt.usermanager.api, com.e1c.g5rt.usermanager.api.system, com.e1c.g5rt.usermanager.app, com.e1c.g5rt.usermanager.app.api, com.e1c.g5rt.usermanager.esia.security, com.e1c.g5rt.usermanager.registry, com.e1c.g5rt.usermanager.repo, com.e1c.g5rt.usermanager.webapp;

    // Transitive requirements are passed on, so consumers can use these types without declaring
    // the modules themselves.
    requires transitive com.e1c.annotations;
    requires transitive com.e1c.g5rt.bytes;
    requires transitive com.e1c.g5rt.utils.crypto;

    // Non-transitive requirements stay internal; consumers must declare these themselves if they
    // use their types.
    requires com.e1c.jcip.annotations;
    requires com.e1c.g5i18n;
    requires com.e1c.g5rt.utils.common;
    requires org.slf4j;
    requires libphonenumber;
    requires jakarta.mail;
    requires com.google.common;
    requires org.threeten.bp;

    // Opens grants runtime reflective access, including to private members, only to the two named
    // modules, and does not widen compile-time access.
    opens com.e1c.g5rt.usermanager.domain.accesstoken to com.e1c.g5i18n, spring.expression;
    opens com.e1c.g5rt.usermanager.domain.device to com.e1c.g5i18n, spring.expression;
    opens com.e1c.g5rt.usermanager.domain.localaccount to com.e1c.g5i18n, spring.expression;
    opens com.e1c.g5rt.usermanager.domain.common to com.e1c.g5i18n, spring.expression;
    opens com.e1c.g5rt.usermanager.domain.user to com.e1c.g5i18n, spring.expression;
    opens com.e1c.g5rt.usermanager.domain.userlist to com.e1c.g5i18n, spring.expression;
    opens com.e1c.g5rt.usermanager.domain.userpasswords to com.e1c.g5i18n, spring.expression;
    opens com.e1c.g5rt.usermanager.domain.secondfactor to com.e1c.g5i18n, spring.expression;
}
