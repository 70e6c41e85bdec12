package app.data;

import location.client.ClientLocation;

@DbTable(name = "c")
public final class ConfigRecord {
	@DbColumn(name = "a2", type = 6)
	public String key;
	@DbColumn(name = "a3", type = 5)
	public long timestamp;
	@DbColumn(name = "a4", type = 6)
	public String value;
	public ClientLocation nested;
}
