package fr.brarivan.perseus.client.impl.traceability;

import fr.brarivan.dsl.traceability.LinkSnapshot;
import fr.brarivan.dsl.traceability.LinksByModelObjectId;
import fr.brarivan.dsl.traceability.TraceabilitySnapshot;
import fr.brarivan.dsl.traceability.api.INamespaceHelper;
import fr.brarivan.dsl.traceability.api.ISnapshotComparison;
import fr.brarivan.perseus.client.PerseusClientPlugin;
import fr.brarivan.perseus.client.dto.PName;
import fr.brarivan.perseus.client.util.NamespaceHelper;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A very simple snapshot comparison algorithm based on the hashes of link descriptors.
 *
 */
public class SnapshotCompare {

	/**
	 * Used only to build the comparison result. indexByHash resolves link types from each
	 * snapshot's own prefixes instead.
	 */
	private final INamespaceHelper namespaceHelper;

	/**
	 * Creates an instance of {@code SnapshotCompare}.
	 * 
	 * @param namespaceHelper
	 *            The namespace helper.
	 */
	public SnapshotCompare(INamespaceHelper namespaceHelper) {
		this.namespaceHelper = namespaceHelper;
	}

	/**
	 * Compares two snapshots: links only found on the left are deletions, links only found on the
	 * right are additions.
	 * 
	 * @param left
	 *            The left hand side snapshot.
	 * @param right
	 *            The right hand side snapshot.
	 * @return The comparison result.
	 * @throws MalformedURLException
	 *             In case of malformed artifact URL.
	 * @throws URISyntaxException
	 *             In case of malformed artifact URL.
	 */
	public ISnapshotComparison compare(TraceabilitySnapshot left, TraceabilitySnapshot right)
			throws MalformedURLException, URISyntaxException {
		SnapshotComparison.Builder comparisonBuilder = SnapshotComparison.builder(left, right, namespaceHelper);
		// Keys are hex digest strings. Links in one snapshot with the same hash collapse into one
		// entry, the last put wins, so such duplicates never show up as differences.
		Map<String, LinkDescriptor> leftMap = indexByHash(left);
		Map<String, LinkDescriptor> rightMap = indexByHash(right);

		// All deletions are added before any additions. Within each group the order follows
		// HashMap iteration and is not stable.
		for (Map.Entry<String, LinkDescriptor> entry : leftMap.entrySet()) {
			if (!rightMap.containsKey(entry.getKey())) {
				comparisonBuilder.addDifference(SnapshotDifference.delete(entry.getValue()));
			}
		}
		for (Map.Entry<String, LinkDescriptor> entry : rightMap.entrySet()) {
			if (!leftMap.containsKey(entry.getKey())) {
				comparisonBuilder.addDifference(SnapshotDifference.add(entry.getValue()));
			}
		}
		return comparisonBuilder.build();
	}

	/**
	 * Indexes the {@link LinkSnapshot} in a {@link TraceabilitySnapshot} by their hash, allowing
	 * constant time lookup and comparison of two snapshots.
	 * 
	 * @param traceabilitySnapshot
	 *            The snapshot.
	 * @return The indexes links.
	 * @throws MalformedURLException
	 *             In case of malformed artifact URL.
	 * @throws URISyntaxException
	 *             In case of malformed artifact URL.
	 */
	public Map<String, LinkDescriptor> indexByHash(TraceabilitySnapshot traceabilitySnapshot)
			throws MalformedURLException, URISyntaxException {
		Map<String, LinkDescriptor> linkDescriptorsByHash = new HashMap<String, LinkDescriptor>();

		for (LinksByModelObjectId entry : traceabilitySnapshot.getLinksByModelObjectId()) {
			String objectId = entry.getKey();
			for (LinkSnapshot linkSnapshot : entry.getValue()) {
				PName pName = PName.of(linkSnapshot.getTypeName());
				// The prefix map is rebuilt for every link from this snapshot's own URI prefixes,
				// so the same prefix may resolve differently in the left and right snapshots.
				Map<String, String> map = new NamespaceHelper(traceabilitySnapshot.getUriPrefixes())
						.getPreferredPrefixesByURI();
				String linkTypeNsURI = map.get(pName.getPrefix());

				// Outside a running plugin, a link with an unknown prefix is still indexed with a
				// null nsURI. Inside it, the link is skipped with a warning and never appears as a
				// difference.
				if (linkTypeNsURI != null || PerseusClientPlugin.getPlugin() == null) {
					LinkDescriptor descriptor = LinkDescriptor.builder().modelObjectId(objectId)
							.linkType(linkTypeNsURI, pName.getName()).artifact(linkSnapshot.getArtifactURL()).build();
					linkDescriptorsByHash.put(toString(descriptor.getHash()), descriptor);
				} else {
					PerseusClientPlugin.getPlugin().getLog().log(new Status(IStatus.WARNING,
						"fr.brarivan.perseus.client", String.format(
							"Found link snapshot whose type name has no corresponding NsURI: '%s'",
							linkSnapshot.getTypeName())));
				}
			}
		}
		return linkDescriptorsByHash;
	}

	/**
	 * Converts a byte array of binary digest into its hexadecimal string representation.
	 * 
	 * @param digest
	 *            The binary digest to convert.
	 * @return The given digest as a hexadecimal string.
	 */
	private String toString(byte[] digest) {
		StringBuilder hashBuilder = new StringBuilder(digest.length);
		for (int i = 0; i < digest.length; i++) {
			// The & 0xff maps a signed byte to 0..255. Adding 0x100 forces three hex digits, and
			// substring(1) keeps two with the leading zero, e.g. 0x0a gives "10a", then "0a", and
			// -1 gives 255, "1ff", then "ff".
			hashBuilder.append(Integer.toString((digest[i] & 0xff) + 0x100, 16).substring(1));
		}
		return hashBuilder.toString();
	}
}
