/*
 * Table-mapped record with key, timestamp and value columns, plus a nested location object that
 * has no column annotation.
 */
package app.data;

import location.client.AmapLocation;

@Table(name = "c")
public final class ConfigRecord {
	@Column(name = "a2", type = 6)
	public String key;
	@Column(name = "a3", type = 5)
	public long timestamp;
	@Column(name = "a4", type = 6)
	public String value;
	public AmapLocation nested;
}
