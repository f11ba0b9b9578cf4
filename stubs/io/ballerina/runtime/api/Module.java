/* Stand-in for the Ballerina runtime's module identity: organisation, name and version of a Ballerina module. */
package io.ballerina.runtime.api;

public class Module {
    private final String org;
    private final String name;
    private final String version;

    public Module(String org, String name, String version) {
        this.org = org;
        this.name = name;
        this.version = version;
    }

    public String getOrg() {
        return org;
    }

    public String getName() {
        return name;
    }

    public String getMajorVersion() {
        return version == null ? null : version.split("\\.")[0];
    }
}
