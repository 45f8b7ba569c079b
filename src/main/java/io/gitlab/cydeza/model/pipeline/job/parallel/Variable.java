/*
 * Holds one matrix variable's name and its values, and writes them as a single key mapped to a
 * list.
 */
package io.gitlab.cydeza.model.pipeline.job.parallel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import lombok.AccessLevel;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.NonNull;

/**
 * A key-values pair nested under a {@code ParallelMatrix} entry.
 */
@NoArgsConstructor(access = AccessLevel.NONE)
@Getter
@Builder(toBuilder = true)
public class Variable {

	/**
	 * Variable name.
	 */
	@NonNull
	private final String key;

	/**
	 * List of values.
	 */
	@NonNull
	private final List<String> values;

	public Variable(@NonNull final String key, @NonNull final List<String> values) {
		this.key = key;
		// Read-only for callers of the getter, but still a view onto the caller's list.
		this.values = Collections.unmodifiableList(values);
	}

	public void writeToYamlDto(final Map<String, Object> yamlDto) {
		// A fresh ArrayList puts a mutable snapshot of the current values in the map instead of
		// the read-only view; an existing entry under the same key is replaced.
		yamlDto.put(key, new ArrayList<>(values));
	}

}
