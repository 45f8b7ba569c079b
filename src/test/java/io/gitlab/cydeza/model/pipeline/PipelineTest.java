/*
 * Checks, keyword by keyword, the nested maps that a pipeline and its parts write for YAML output.
 * Each test builds model objects, writes them through Pipeline.toYamlDto and compares the result
 * with Map.of and List.of values. Map equality ignores key order, so the HashMaps the writers fill
 * compare equal whatever their order, while list order must match. Job keyword tests go through
 * the written helper, which wraps one job in an otherwise empty pipeline and returns just that
 * job's map.
 */
package io.gitlab.cydeza.model.pipeline;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.gitlab.cydeza.model.pipeline.job.Job;
import io.gitlab.cydeza.model.pipeline.job.JobExtends;
import io.gitlab.cydeza.model.pipeline.job.Variable;
import io.gitlab.cydeza.model.pipeline.job.allowfailure.AllowFailureBoolean;
import io.gitlab.cydeza.model.pipeline.job.allowfailure.AllowFailureExitCodes;
import io.gitlab.cydeza.model.pipeline.job.artifacts.Artifacts;
import io.gitlab.cydeza.model.pipeline.job.artifacts.ReportList;
import io.gitlab.cydeza.model.pipeline.job.artifacts.ReportMap;
import io.gitlab.cydeza.model.pipeline.job.artifacts.ReportString;
import io.gitlab.cydeza.model.pipeline.job.cache.Cache;
import io.gitlab.cydeza.model.pipeline.job.cache.CacheDefinition;
import io.gitlab.cydeza.model.pipeline.job.cache.CacheDefinitionKeyString;
import io.gitlab.cydeza.model.pipeline.job.environment.DeploymentTier;
import io.gitlab.cydeza.model.pipeline.job.environment.Environment;
import io.gitlab.cydeza.model.pipeline.job.environment.EnvironmentAction;
import io.gitlab.cydeza.model.pipeline.job.idtokens.IdToken;
import io.gitlab.cydeza.model.pipeline.job.idtokens.IdTokens;
import io.gitlab.cydeza.model.pipeline.job.inherit.Inherit;
import io.gitlab.cydeza.model.pipeline.job.inherit.InheritDefaultBoolean;
import io.gitlab.cydeza.model.pipeline.job.inherit.InheritDefaultList;
import io.gitlab.cydeza.model.pipeline.job.inherit.InheritVariablesBoolean;
import io.gitlab.cydeza.model.pipeline.job.inherit.InheritVariablesList;
import io.gitlab.cydeza.model.pipeline.job.needs.Need;
import io.gitlab.cydeza.model.pipeline.job.needs.NeedsList;
import io.gitlab.cydeza.model.pipeline.job.needs.NeedsPipeline;
import io.gitlab.cydeza.model.pipeline.job.parallel.ParallelMatrix;
import io.gitlab.cydeza.model.pipeline.job.parallel.ParallelNumber;
import io.gitlab.cydeza.model.pipeline.job.release.AssetLink;
import io.gitlab.cydeza.model.pipeline.job.release.LinkType;
import io.gitlab.cydeza.model.pipeline.job.release.Release;
import io.gitlab.cydeza.model.pipeline.job.retry.Retry;
import io.gitlab.cydeza.model.pipeline.job.retry.RetryWhen;
import io.gitlab.cydeza.model.pipeline.job.secrets.AzureKeyVault;
import io.gitlab.cydeza.model.pipeline.job.secrets.Secret;
import io.gitlab.cydeza.model.pipeline.job.secrets.Vault;
import io.gitlab.cydeza.model.pipeline.workflow.Workflow;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class PipelineTest {

    /**
     * A job with only an id, so it writes as an empty map. Tests use it wherever a job must be
     * referenced, since references are written by id.
     */
    private static final Job BUILD = Job.builder().id("build").build();

    /** Writes the pipeline holding just this job and returns the job's map. */
    private static Object written(Job.JobBuilder job) {
        // Sets the id to "job" on the given builder before building, then reads that key back from
        // the root map.
        return Pipeline.builder().jobs(List.of(job.id("job").build())).build().toYamlDto().get("job");
    }

    // The pipeline's own parts

    @Test
    void defaultBlockWritesEachKeywordThatIsSet() {
        var pipelineDefault = PipelineDefault.builder().image("maven").beforeScript(List.of("java -version"))
                .artifacts(Artifacts.builder().build())
                .cache(new Cache(List.of()))
                .idTokens(new IdTokens(List.of()))
                .retry(Retry.builder().max(1).build())
                .build();
        // Empty nested parts still write their key. No reports give artifacts {}, no cache
        // definitions give cache [], and no tokens give id_tokens {}. A retry with only max 1
        // takes the short form retry: 1.
        assertEquals(Map.of("default", Map.of("image", "maven", "before_script", List.of("java -version"),
                        "artifacts", Map.of(), "cache", List.of(), "id_tokens", Map.of(), "retry", 1)),
                Pipeline.builder().pipelineDefault(pipelineDefault).build().toYamlDto());
    }

    @Test
    void includeWritesOneMapPerEntry() {
        var include = PipelineInclude.builder().project("group/ci").file(List.of("a.yml")).ref("main").build();
        // Each include entry becomes its own map in the include list, holding project, file and
        // ref as set.
        assertEquals(Map.of("include", List.of(Map.of("project", "group/ci", "file", List.of("a.yml"), "ref", "main"))),
                Pipeline.builder().include(List.of(include)).build().toYamlDto());
    }

    @Test
    void workflowWritesItsName() {
        assertEquals(Map.of("workflow", Map.of("name", "nightly")),
                Pipeline.builder().workflow(Workflow.builder().name("nightly").build()).build().toYamlDto());
    }

    @Test
    void stagesAreWrittenInOrder() {
        // Stages stay a list, so this fails if their order changes.
        assertEquals(Map.of("stages", List.of("build", "test", "deploy")),
                Pipeline.builder().stages(List.of("build", "test", "deploy")).build().toYamlDto());
    }

    @Test
    void variablesAreWrittenAsKeyValueMap() {
        var variables = List.of(new Variable("A", "1"), new Variable("B", "2"));
        // Pipeline variables fold into one key-to-value map rather than a list of entries.
        assertEquals(Map.of("variables", Map.of("A", "1", "B", "2")),
                Pipeline.builder().variables(variables).build().toYamlDto());
    }

    @Test
    void eachJobIsWrittenUnderItsId() {
        var test = Job.builder().id("test").stage("test").script(List.of("mvn test")).build();
        // BUILD, with only an id, writes as an empty map, while the test job writes just its stage
        // and script.
        assertEquals(Map.of("build", Map.of(), "test", Map.of("stage", "test", "script", List.of("mvn test"))),
                Pipeline.builder().jobs(List.of(BUILD, test)).build().toYamlDto());
    }

    @Test
    void unsetPartsAreLeftOut() {
        // An empty pipeline writes no keys at all, and a job with only its id writes an empty map.
        assertEquals(Map.of(), Pipeline.builder().build().toYamlDto());
        assertEquals(Map.of(), written(Job.builder()));
        // Unlike a job's unset parts, an empty default or workflow block is still written, as an
        // empty map.
        assertEquals(Map.of("default", Map.of(), "workflow", Map.of()), Pipeline.builder()
                .pipelineDefault(PipelineDefault.builder().build()).workflow(Workflow.builder().build()).build().toYamlDto());
    }

    @Test
    void requiredPartsGivenAsNullAreRefused() {
        // A job with no id is refused at build().
        assertThrows(NullPointerException.class, () -> Job.builder().build());
        assertThrows(NullPointerException.class, () -> new Variable("A", null));
        assertThrows(NullPointerException.class, () -> new Need(null, true));
        // Release needs both a tag and a description, Vault all four engine and path fields, and
        // AzureKeyVault a name; each builder here leaves one out.
        assertThrows(NullPointerException.class, () -> Release.builder().tagName("v1").build());
        assertThrows(NullPointerException.class, () -> Vault.builder().engineName("kv").enginePath("ops").path("p").build());
        assertThrows(NullPointerException.class, () -> AzureKeyVault.builder().version("1").build());
        // An environment without a name is refused as well, even when a url is set.
        assertThrows(NullPointerException.class, () -> Environment.builder().url("https://example.com").build());
    }

    // Job keywords

    @Test
    void extendsWritesJobIds() {
        // Extends lists the ids of the given jobs in the order given, not their contents.
        assertEquals(Map.of("extends", List.of(".base", "build")),
                written(Job.builder().jobExtends(new JobExtends(List.of(Job.builder().id(".base").build(), BUILD)))));
    }

    @Test
    void allowFailureBooleanOrExitCodes() {
        assertEquals(Map.of("allow_failure", true), written(Job.builder().allowFailure(new AllowFailureBoolean(true))));
        // allow_failure has a boolean form and a map form that carries exit_codes.
        assertEquals(Map.of("allow_failure", Map.of("exit_codes", List.of(1, 137))),
                written(Job.builder().allowFailure(new AllowFailureExitCodes(List.of(1, 137)))));
    }

    @Test
    void artifactsWriteEachReportKindUnderItsType() {
        var reports = List.of(new ReportString("junit", "report.xml"), new ReportList("dotenv", List.of("a.env")),
                new ReportMap("coverage_report", Map.of("coverage_format", "cobertura")));
        // Each report kind writes its value under its type in one reports map: a string, a list or
        // a nested map.
        assertEquals(Map.of("artifacts", Map.of("reports", Map.of("junit", "report.xml", "dotenv", List.of("a.env"),
                        "coverage_report", Map.of("coverage_format", "cobertura")))),
                written(Job.builder().artifacts(Artifacts.builder().reports(reports).build())));
    }

    @Test
    void cacheWritesEachDefinitionWithItsKey() {
        var keyed = CacheDefinition.builder().key(new CacheDefinitionKeyString("deps")).paths(List.of(".m2")).build();
        var unkeyed = CacheDefinition.builder().paths(List.of("build")).build();
        // Cache writes a list with one map per definition, and the unkeyed definition has no key
        // entry.
        assertEquals(Map.of("cache", List.of(Map.of("key", "deps", "paths", List.of(".m2")), Map.of("paths", List.of("build")))),
                written(Job.builder().cache(new Cache(List.of(keyed, unkeyed)))));
    }

    @Test
    void environmentRefersToItsStopJobById() {
        var environment = Environment.builder().name("review").url("https://example.com").onStop(BUILD)
                .action(EnvironmentAction.PREPARE).autoStopIn("1 day").deploymentTier(DeploymentTier.STAGING).build();
        // on_stop holds the id of the referenced job, and the action and tier enums are
        // lowercased: PREPARE becomes prepare and STAGING becomes staging.
        assertEquals(Map.of("environment", Map.of("name", "review", "url", "https://example.com", "on_stop", "build",
                        "action", "prepare", "auto_stop_in", "1 day", "deployment_tier", "staging")),
                written(Job.builder().environment(environment)));
    }

    @Test
    void idTokensAreWrittenUnderTheirIds() {
        // Each token is a map under its id that holds the aud list.
        assertEquals(Map.of("id_tokens", Map.of("TOKEN", Map.of("aud", List.of("https://vault")))),
                written(Job.builder().idTokens(new IdTokens(List.of(new IdToken("TOKEN", List.of("https://vault")))))));
    }

    @Test
    void inheritBooleanOrList() {
        // Booleans switch default and variables on or off as a whole, while lists name what is
        // inherited.
        assertEquals(Map.of("inherit", Map.of("default", false, "variables", true)), written(Job.builder().inherit(Inherit.builder()
                .inheritDefault(new InheritDefaultBoolean(false)).inheritVariables(new InheritVariablesBoolean(true)).build())));
        assertEquals(Map.of("inherit", Map.of("default", List.of("retry"), "variables", List.of("A"))),
                written(Job.builder().inherit(Inherit.builder().inheritDefault(new InheritDefaultList(List.of("retry")))
                        .inheritVariables(new InheritVariablesList(List.of("A"))).build())));
    }

    @Test
    void needsListOrPipeline() {
        var needs = new NeedsList(List.of(new Need(BUILD, false), Need.builder().job(Job.builder().id("lint").build()).build()));
        // A Need built without artifacts writes only its job id, while Need(BUILD, false) keeps
        // artifacts: false.
        assertEquals(Map.of("needs", List.of(Map.of("job", "build", "artifacts", false), Map.of("job", "lint"))),
                written(Job.builder().needs(needs)));
        // NeedsPipeline writes a map rather than a list.
        assertEquals(Map.of("needs", Map.of("pipeline", "upstream")), written(Job.builder().needs(new NeedsPipeline("upstream"))));
    }

    @Test
    void parallelNumberOrMatrix() {
        assertEquals(Map.of("parallel", 3), written(Job.builder().parallel(new ParallelNumber(3))));
        // The matrix Variable is the parallel package's own type, named in full because the job
        // Variable is imported. Each matrix entry writes a map of name to values.
        var matrix = List.of(List.of(new io.gitlab.cydeza.model.pipeline.job.parallel.Variable("OS", List.of("linux", "mac"))));
        assertEquals(Map.of("parallel", Map.of("matrix", List.of(Map.of("OS", List.of("linux", "mac"))))),
                written(Job.builder().parallel(new ParallelMatrix(matrix))));
    }

    @Test
    void releaseWritesAssetLinksOnlyWhenSet() {
        var link = AssetLink.builder().name("jar").url("https://x/app.jar").filePath("/app.jar").linkType(LinkType.PACKAGE).build();
        // The link's filePath is written under filepath, and PACKAGE is written as package.
        assertEquals(Map.of("release", Map.of("tag_name", "v1", "description", "First", "assets", Map.of("links",
                        List.of(Map.of("name", "jar", "url", "https://x/app.jar", "filepath", "/app.jar", "link_type", "package"))))),
                written(Job.builder().release(Release.builder().tagName("v1").description("First").assetLinks(List.of(link)).build())));
        // With no links set, the assets key is left out altogether.
        assertEquals(Map.of("release", Map.of("tag_name", "v1", "description", "First")),
                written(Job.builder().release(Release.builder().tagName("v1").description("First").build())));
    }

    @Test
    void retryShortOrLongForm() {
        // With only max set, retry is the bare number. Adding when switches to the long map and
        // keeps the when order as given.
        assertEquals(Map.of("retry", 2), written(Job.builder().retry(Retry.builder().max(2).build())));
        assertEquals(Map.of("retry", Map.of("max", 2, "when", List.of("stuck_or_timeout_failure", "api_failure"))),
                written(Job.builder().retry(Retry.builder().max(2)
                        .when(List.of(RetryWhen.STUCK_OR_TIMEOUT_FAILURE, RetryWhen.API_FAILURE)).build())));
    }

    @Test
    void secretsAreWrittenUnderTheirIds() {
        var vault = Secret.builder().id("DB").file(false).token("$TOKEN").vault(Vault.builder()
                .engineName("kv-v2").enginePath("ops").path("prod/db").field("password").build()).build();
        var azure = Secret.builder().id("API").azureKeyVault(AzureKeyVault.builder().name("api").version("2").build()).build();
        // Secrets form one map keyed by id. The file and token entries sit beside the source, and
        // vault's map nests its engine as name and path.
        assertEquals(Map.of("secrets", Map.of(
                        "DB", Map.of("file", false, "token", "$TOKEN", "vault", Map.of("engine", Map.of("name", "kv-v2",
                                "path", "ops"), "path", "prod/db", "field", "password")),
                        "API", Map.of("azure_key_vault", Map.of("name", "api", "version", "2")))),
                written(Job.builder().secrets(List.of(vault, azure))));
    }

    @Test
    void jobVariablesAreWrittenAsKeyValueMap() {
        // Job variables use the same key-to-value form as pipeline variables.
        assertEquals(Map.of("variables", Map.of("A", "1")), written(Job.builder().variables(List.of(new Variable("A", "1")))));
    }
}
