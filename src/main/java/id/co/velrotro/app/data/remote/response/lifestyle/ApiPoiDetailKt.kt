package id.co.velrotro.app.data.remote.response.lifestyle
