// Stand-in for Azure Cosmos DB: the npm package @vercel/cosmosdb-server, served on
// https://localhost:8081/ with a certificate for localhost, holding one empty database and
// collection (no partition key). It checks no key. Started by stubs/run.
// Usage: node cosmosdb.js KEY_FILE CERT_FILE DATABASE COLLECTION READY_FILE
const fs = require("fs");
const https = require("https");
const { createHttpsServer } = require("@vercel/cosmosdb-server");
const PartitionKeyRanges = require("@vercel/cosmosdb-server/lib/account/partition-key-ranges").default;

const [keyFile, certFile, database, collection, readyFile] = process.argv.slice(2);
const key = fs.readFileSync(keyFile);
const cert = fs.readFileSync(certFile);

// The package stores a partition key range id as the number 0; the Java SDK reads it as a string.
const createRange = PartitionKeyRanges.prototype.create;
PartitionKeyRanges.prototype.create = function (data) {
  return createRange.call(this, { ...data, id: String(data.id) });
};

function post(path, body) {
  return new Promise((resolve, reject) => {
    const request = https.request(
      { host: "localhost", port: 8081, path, method: "POST", ca: cert, headers: { "content-type": "application/json" } },
      response => {
        response.resume();
        response.on("end", () => (response.statusCode === 201 ? resolve() : reject(new Error(`${path}: ${response.statusCode}`))));
      }
    );
    request.on("error", reject);
    request.end(JSON.stringify(body));
  });
}

createHttpsServer({ key, cert }).listen(8081, "localhost", async () => {
  await post("/dbs", { id: database });
  await post(`/dbs/${database}/colls`, { id: collection });
  fs.writeFileSync(readyFile, "");
  console.log(`Cosmos DB stand-in: https://localhost:8081/ dbs/${database}/colls/${collection}`);
});
