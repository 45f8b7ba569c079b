package io.gitlab.cydeza.model.pipeline.job.release;

import java.util.Map;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.NonNull;

/**
 * An additional resource "attached" to the release.
 */
@NoArgsConstructor(access = AccessLevel.NONE)
@AllArgsConstructor(access = AccessLevel.PRIVATE)
@Getter
@Builder(toBuilder = true)
public class AssetLink {

	/**
	 * Name to display on the link.
	 */
	@NonNull
	private final String name;

	/**
	 * Location of the asset.
	 */
	@NonNull
	private final String url;

	/**
	 * Path of the asset inside the release.
	 */
	private final String filePath;

	/**
	 * Type of the link.
	 */
	private final LinkType linkType;

	/**
	 * Name and url are always written; the optional keys are left out when null rather than
	 * written as null.
	 */
	public void writeToYamlDto(final Map<String, Object> yamlDto) {
		yamlDto.put("name", name);
		yamlDto.put("url", url);
		if (filePath != null) {
			yamlDto.put("filepath", filePath);
		}
		if (linkType != null) {
			yamlDto.put("link_type", linkType.toYamlString());
		}
	}

}
