// Stand-in for Ktor's EnginePipeline (the pipeline a server call runs through; execute takes the
// call as context and Unit as subject) under the invented name pipeline.Pipeline.
package pipeline

interface Pipeline {
    suspend fun execute(context: Any?, subject: Any?)
}
